package com.library.zomato.jumbo2.tables

import org.json.JSONObject

/** The answer a user gave to the notification permission prompt, and where it was asked. */
class NotificationPermissionTable {
    class Builder {
        var source: String? = null

        /** "1" allowed, "0" denied. */
        var permissionStatus: String? = null

        fun build() = JumboEvent(
            "notification_permission",
            JSONObject().put("source", source).put("permission_status", permissionStatus),
        )
    }
}
