/*
 * Turns epoch-millisecond timestamps and durations into chat display strings: a day label that
 * reads today, yesterday or a full English date, and clock-style durations, plus parsing of
 * yyyy-MM-dd strings into millis. Day boundaries come from startOfDayMillis, which uses the
 * device's default time zone, so the labels follow that zone. The two labels are top-level
 * properties read from ChatUiKit's application when this file's class is first loaded.
 * ChatUiKit.application must therefore be set before any function here is called, or that load
 * fails.
 */
package com.zomato.chatsdk.chatuikit.helpers

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToLong

@JvmField
val TODAY_LABEL = ChatUiKit.getApplication().getString(R.string.chat_sdk_today)

@JvmField
val YESTERDAY_LABEL = ChatUiKit.getApplication().getString(R.string.chat_sdk_yesterday)

/**
 * Today is a fixed 24-hour window starting at local midnight, and yesterday is the 24 hours before
 * it. Anything else, including later days, is formatted as the day number, the full English month
 * name and a four-digit year.
 */
fun Long.formatDateLabel(): String {
    val startOfToday = Date().startOfDayMillis()

    return when {
        this >= startOfToday && this < startOfToday + 24 * 60 * 60 * 1000 -> TODAY_LABEL
        else -> {
            val startOfTodayForYesterday = Date().startOfDayMillis()
            if (this >= startOfTodayForYesterday - 24 * 60 * 60 * 1000 &&
                this < startOfTodayForYesterday
            ) YESTERDAY_LABEL
            else SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH).format(Date(this))
        }
    }
}

/**
 * Reads the string as local midnight of that day in the default time zone. Text that does not
 * parse gives null rather than an exception.
 */
fun String.parseDateToMillis(): Long? {
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    return try {
        formatter.parse(this)?.time
    } catch (e: ParseException) {
        null
    }
}

/**
 * Copies this date into a Calendar in the default time zone and zeroes the time fields, which
 * gives the millis of that day's local midnight.
 */
fun Date.startOfDayMillis(): Long {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}
/**
 * Truncates to whole seconds and shows HH:MM:SS only when the duration is at least an hour,
 * otherwise MM:SS; null, zero or negative input gives "00:00". Example: 3,725,900 ms is 3725 s,
 * which is 1 h, 2 min and 5 s, so "01:02:05"; 65,400 ms gives "01:05".
 */
fun Long?.formatDuration(): String {
    if (this == null || this <= 0) return "00:00"

    val totalSeconds = (this / 1000.0).toLong()
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds / 60) % 60
    val seconds = totalSeconds % 60

    return if (hours > 0) {
        String.format("%02d:%02d:%02d", hours.toInt(), minutes.toInt(), seconds.toInt())
    } else {
        String.format("%02d:%02d", minutes.toInt(), seconds.toInt())
    }
}
/**
 * Same layout as formatDuration, but rounds to the nearest second instead of truncating: 59,600 ms
 * becomes 60 s and shows "01:00", where formatDuration shows "00:59".
 */
fun Long?.formatDurationRounded(): String {
    if (this == null || this <= 0) return "00:00"

    val totalSeconds = (this / 1000.0).roundToLong()
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds / 60) % 60
    val seconds = totalSeconds % 60

    return if (hours > 0)
        String.format("%02d:%02d:%02d", hours.toInt(), minutes.toInt(), seconds.toInt())
    else
        String.format("%02d:%02d", minutes.toInt(), seconds.toInt())
}
