package com.zomato.ui.lib.organisms.snippets.timeline

import org.json.JSONException
import org.json.JSONObject

/** Reads a post body (a JSON object) into a map of its top-level keys. */
object PostParamsParser {
    /** The body's keys and values; empty when the body is null, blank or not a JSON object. */
    @JvmStatic
    fun toMutableMap(postBody: String?): MutableMap<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        if (postBody.isNullOrBlank()) return map
        try {
            val json = JSONObject(postBody)
            json.keys().forEach { key -> map[key] = json.opt(key)?.takeIf { it != JSONObject.NULL } }
        } catch (e: JSONException) {
            map.clear()
        }
        return map
    }
}
