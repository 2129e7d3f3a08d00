package com.zomato.commons.helpers

object StringHelper {
    /** The text, or "" for none. */
    @JvmStatic
    fun nonNull(value: String?): String = value ?: ""
}

/** The text, or "" for none. */
fun String?.safeString(): String = this ?: ""

/** The text, or "" for none. */
fun String?.nullToEmpty(): String = this ?: ""
