package com.library.zomato.jumbo2

import com.google.gson.Gson
import com.library.zomato.jumbo2.tables.NotificationTracking
import org.json.JSONObject

/**
 * Turns the tables' objects into the JSON fields that Jumbo sends.
 */
object JumboHelper {

    private val gson = Gson()

    /** The object's fields, by their names, as Gson writes them. */
    @JvmStatic
    fun serialize(table: Any): JSONObject = JSONObject(gson.toJson(table))

    /** The fields that a notification event carries. */
    @JvmStatic
    fun getNotificationTrackingData(tracking: NotificationTracking): JSONObject = serialize(tracking.fields)
}
