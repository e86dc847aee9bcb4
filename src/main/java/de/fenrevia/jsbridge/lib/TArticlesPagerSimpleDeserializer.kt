/*
 * Gson deserializer for TArticlePagerSimple that works the same way as the full pager version but
 * reads each non-"action" field as a list of TArticleSimple. A non-object element makes
 * asJsonObject throw.
 */
package de.fenrevia.jsbridge.lib

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import de.fenrevia.jsbridge.navigation.NavigationHandlerModels

import java.lang.reflect.Type

class TArticlesPagerSimpleDeserializer : JsonDeserializer<NavigationHandlerModels.TArticlePagerSimple> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NavigationHandlerModels.TArticlePagerSimple {
        val obj = json?.asJsonObject
        return if (obj != null) {
            val result = mutableMapOf<String, List<NavigationHandlerModels.TArticleSimple>>()
            for (entry in obj.entrySet()) {
                // "action" is not an article list, so {"action":"x","a":[],"b":[...]} yields keys
                // "a" and "b", with "a" mapped to an empty list.
                if (entry.key != "action") {
                    val articles = context?.deserialize<List<NavigationHandlerModels.TArticleSimple>>(
                        entry.value,
                        object : TypeToken<List<NavigationHandlerModels.TArticleSimple>>(){}.type)
                    if (articles != null) {
                        result[entry.key] = articles
                    }
                }
            }
            // Keys come out in the order Gson gives for the JSON object's entries.
            NavigationHandlerModels.TArticlePagerSimple(result)
        } else {
            NavigationHandlerModels.TArticlePagerSimple()
        }
    }
}
