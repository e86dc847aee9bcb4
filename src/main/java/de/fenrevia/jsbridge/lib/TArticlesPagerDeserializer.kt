/*
 * Gson deserializer that turns a JSON object into a TArticlesPager. Every key except "action" is
 * read as a list of TArticle, and the lists are stored in a map under their original field names.
 */
package de.fenrevia.jsbridge.lib

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import de.fenrevia.jsbridge.navigation.NavigationHandlerModels

import java.lang.reflect.Type

class TArticlesPagerDeserializer : JsonDeserializer<NavigationHandlerModels.TArticlesPager> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NavigationHandlerModels.TArticlesPager {
        val obj = json?.asJsonObject
        return if (obj != null) {
            val result = mutableMapOf<String, List<NavigationHandlerModels.TArticle>>()
            for (entry in obj.entrySet()) {
                // Skipping "action" means a message like {"action":"x","top":[...]} gives a map
                // holding only "top".
                if (entry.key != "action") {
                    val articles = context?.deserialize<List<NavigationHandlerModels.TArticle>>(
                        entry.value,
                        object : TypeToken<List<NavigationHandlerModels.TArticle>>(){}.type)
                    // A null result, for example when no context is passed, leaves that key out
                    // instead of storing null.
                    if (articles != null) {
                        result[entry.key] = articles
                    }
                }
            }
            NavigationHandlerModels.TArticlesPager(result)
        } else {
            // A null element produces the pager built without arguments rather than failing.
            NavigationHandlerModels.TArticlesPager()
        }
    }
}
