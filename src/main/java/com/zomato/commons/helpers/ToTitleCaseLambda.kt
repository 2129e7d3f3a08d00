/*
 * Function object that capitalizes only the first character of a string and leaves the rest
 * unchanged.
 */
package com.zomato.commons.helpers

import java.util.Locale

internal class ToTitleCaseLambda(private val locale: Locale) : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence {
        if (it.isEmpty()) return it
        val firstChar = it[0]
        if (!firstChar.isLowerCase()) return it
        val uppercaseFirstChar = StringBuilder()
        val titleChar = firstChar.titlecaseChar()
        // Digraphs such as ǆ have a distinct titlecase form ǅ; other letters are uppercased with
        // the given locale instead.
        if (titleChar != firstChar.uppercaseChar()) {
            uppercaseFirstChar.append(titleChar)
        } else {
            uppercaseFirstChar.append(it.substring(0, 1).uppercase(locale))
        }
        return uppercaseFirstChar.append(it.substring(1)).toString()
    }
}
