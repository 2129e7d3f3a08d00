/*
 * Converts notification tracking params between a string map and JSON using Gson. Parse errors are
 * reported to the tracker and yield null.
 */
package com.zomato.notifications.utils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zomato.notifications.NotificationsGlobals
import java.lang.reflect.Type

class PayloadUtils {

    companion object {

        /**
         * The TypeToken keeps the Map<String, String> generic type, which Gson needs at runtime to
         * build the map.
         */
        private val mapType: Type = object : TypeToken<Map<String, String>>() {}.type

        @JvmStatic
        fun parseTrackingParams(
                trackingParamsJsonString: String?
        ): Map<String, String>? {
            return try {
                // A null or empty string makes Gson return null rather than throw, so callers get
                // null in that case too.
                Gson().fromJson<Map<String, String>?>(trackingParamsJsonString, mapType)
            } catch (e: JsonSyntaxException) {
                val tracker = NotificationsGlobals.tracker
                tracker?.trackError(e)
                null
            }
        }

        @JvmStatic
        fun toJson2(map: Map<String, String>): String = Gson().toJson(map)
    }
}
