/*
 * Small helpers that turn null or out-of-range input into empty or null results instead of
 * throwing.
 */
package com.zomato.commons.helpers

import android.text.TextUtils

object NullSafeUtils {
    /**
     * Negative or too-large indices give null, e.g. index 3 on a three-item list.
     */
    fun <T> getOrNull(index: Int, list: List<T>?): T? = if (list == null || index !in list.indices) null else list[index]

    fun <T> isNullOrEmpty(list: List<T>?) = list == null || list.isEmpty()

    fun nullToEmpty(s: String?) = if (TextUtils.isEmpty(s)) "" else s.orEmpty()

    fun booleanToString(value: Boolean?): String =
        if (value == null) {
            ""
        } else {
            if (value) "1" else "0"
        }
}
