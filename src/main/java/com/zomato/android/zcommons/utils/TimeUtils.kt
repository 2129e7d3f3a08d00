package com.zomato.android.zcommons.utils

/** Splits a duration in seconds into the clock parts a countdown shows. */
object TimeUtils {

    /** The minutes past the whole hours: 3725 s gives 2. */
    @JvmStatic
    fun getMinutes(seconds: Long): Long = seconds % 3600 / 60

    /** The seconds past the whole minutes: 3725 s gives 5. */
    @JvmStatic
    fun getSeconds(seconds: Long): Long = seconds % 60
}
