/*
 * Reads session state from preferences and parses JSON string maps. No value is held here: each
 * property read goes back to preferences or calls createGson again.
 */
package com.jalmevel.mxdiningv2.helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.MxDiningHelper
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.utils.AdapterFactoryTypes

object SessionUtils {
    val gson2: Gson
        get() = BaseGsonParser.createGson(AdapterFactoryTypes.APP, "MxDining")

    /**
     * Returns an empty map for null input and for any parse failure; the failure is recorded with
     * CrashlyticsHelper instead of being thrown.
     */
    fun parseStringMap(jsonString: String?): Map<String, String> {
        return try {
            jsonString?.let {
                val type = object : TypeToken<Map<String, String>>() {}.type
                val map: Map<String, String> = MxDiningHelper.getGson3().fromJson(it, type)
                map
            } ?: emptyMap()
        } catch (e: Exception) {
            CrashlyticsHelper.recordException(e)
            emptyMap()
        }
    }
    val resId
        get() = BasePreferencesManager.getString("res_id", "")

    /** The stored res id, or null when none is stored, so that an empty one replaces no caller's. */
    val storedResId: String?
        get() = resId?.takeIf { it.isNotEmpty() }

    /**
     * Both the access token and the res id must be non-blank, so a whitespace-only value counts as
     * logged out.
     */
    fun isUserLoggedIn(): Boolean {
        val access_token = BasePreferencesManager.getString("zomato_access_token","")
        if (access_token.isNotBlank() && resId.isNotBlank()) return true
        return false
    }
}
