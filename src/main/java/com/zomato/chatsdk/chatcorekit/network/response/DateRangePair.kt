package com.zomato.chatsdk.chatcorekit.network.response

import java.io.Serializable

/** A picked date range, its first and last day in milliseconds. */
data class DateRangePair(
    val startDate: Long?,
    val endDate: Long?,
) : Serializable {

    /** The range as the date range picker takes its selection; none unless both days are set. */
    fun toPair(): androidx.core.util.Pair<Long, Long>? {
        val start = startDate ?: return null
        val end = endDate ?: return null
        return androidx.core.util.Pair(start, end)
    }
}
