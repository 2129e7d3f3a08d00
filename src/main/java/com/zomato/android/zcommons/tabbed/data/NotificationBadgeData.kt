/*
 * Holds a notification badge's key, version and type, each an optional string that Gson reads from
 * the JSON field of the same name.
 */
package com.zomato.android.zcommons.tabbed.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class NotificationBadgeData(
    @SerializedName("key")
    @Expose
    val key: String?,
    @SerializedName("version")
    @Expose
    val version: String?,
    @SerializedName("type")
    @Expose
    val type: String?
)
