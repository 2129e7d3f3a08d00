package com.zomato.android.zcommons.filters.data

import java.io.Serializable

/** The ids a search page's filter events are tracked under: its search and its session. */
data class SearchTrackingHelperData(
    val searchId: String? = null,
    val sessionId: String? = null,
) : Serializable
