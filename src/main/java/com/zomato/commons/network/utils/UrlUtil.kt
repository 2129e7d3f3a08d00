package com.zomato.commons.network.utils

import java.net.URLDecoder

/** Puts the parts of urls in one form so that two spellings of the same url compare equal. */
object UrlUtil {
    /** Percent-escapes decoded ("a%20b" and "a+b" both read "a b"); text that is not valid stays. */
    @JvmStatic
    fun normalize(value: String): String =
        try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: IllegalArgumentException) {
            value
        }
}
