package com.zomato.ui.lib.init.providers

import com.google.gson.reflect.TypeToken

/**
 * Helpers shared by the providers of the UI library.
 */
object LibProviders {
    /**
     * The common payload of a tracking entry (a JSON object) as a map, null when it does not parse.
     */
    @JvmStatic
    fun parseCommonPayload(commonPayload: String?): HashMap<String, Any?>? {
        if (commonPayload.isNullOrBlank()) return null
        return runCatching {
            com.google.gson.Gson().fromJson<HashMap<String, Any?>>(commonPayload, object : TypeToken<HashMap<String, Any?>>() {}.type)
        }.getOrNull()
    }
}
