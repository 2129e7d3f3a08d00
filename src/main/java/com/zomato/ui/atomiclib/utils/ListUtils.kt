package com.zomato.ui.atomiclib.utils

import android.app.Activity

/** Safe reads of lists, by index first: an index outside the list (or a null list) gives null. */
object ListUtils {

    @JvmStatic
    fun <T> getItemAt(index: Int, list: List<T>?): T? = list?.getOrNull(index)

    @JvmStatic fun <T> getSafely(index: Int, list: List<T>?): T? = getItemAt(index, list)
    @JvmStatic fun <T> getItemOrNull(index: Int, list: List<T>?): T? = getItemAt(index, list)
    @JvmStatic fun <T> getOrNull(index: Int, list: List<T>?): T? = getItemAt(index, list)
    @JvmStatic fun <T> getItemSafely(index: Int, list: List<T>?): T? = getItemAt(index, list)
    @JvmStatic fun <T> safeGet(index: Int, list: List<T>?): T? = getItemAt(index, list)
    @JvmStatic fun <T> itemAt(index: Int, list: List<T>?): T? = getItemAt(index, list)

    @JvmStatic
    fun isNullOrEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    /** Whether the activity is gone or going: null, finishing or destroyed. */
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed

    /** The palette name of a colour type: lower case, "gray" read as "grey". */
    @JvmStatic
    fun getColorName(type: String?): String? = type?.trim()?.lowercase()?.let { if (it == "gray") "grey" else it }

    /** A rating worth showing: one that is given and above zero. */
    @JvmStatic
    fun isValidRating(rating: Double?): Boolean = rating != null && rating > 0.0
}
