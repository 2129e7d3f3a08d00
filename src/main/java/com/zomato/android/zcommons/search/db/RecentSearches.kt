/*
 * Holds one stored recent-search row: its title, deeplink, city and user ids, timestamp, prefix
 * icon code and tracking data.
 */
package com.zomato.android.zcommons.search.db

data class RecentSearches(
    val TITLE: String,
    val DEEPLINK: String,
    val CITYID: Int = 0,
    val USERID: Int = 0,
    val TIMESTAMP: Long = 0,
    val PREFIX_ICON_CODE: String,
    val TRACKING_TABLE_NAME: String,
    val TRACKING_PAYLOAD: String
)
