// Stand-in for a type of the stories SDK, whose core no registry here serves: JSON reading helpers.
package com.calbedex.android_sdk.util

import org.json.JSONObject

/**
 * Each read gives the default when the key is missing or JSON null.
 */
object CalbedexMeJsonParser {
    fun parseString(json: JSONObject, key: String, default: String? = null): String? =
        if (json.isNull(key)) default else json.optString(key)

    fun parseInt(json: JSONObject, key: String, default: Int = 0): Int = json.optInt(key, default)

    fun parseLong(json: JSONObject, key: String, default: Long): Long = json.optLong(key, default)

    fun parseBoolean(json: JSONObject, key: String, default: Boolean = false): Boolean = json.optBoolean(key, default)

    fun parseDouble(json: JSONObject, key: String, default: Double): Double = json.optDouble(key, default)

    fun parseJson(json: JSONObject, key: String, default: JSONObject?): JSONObject? = json.optJSONObject(key) ?: default
}
