package com.zomato.ui.atomiclib.markdown

import android.content.Context

/**
 * Turns one markdown tag into spans: [tag] opens it ("<u>") and [closeTag] ends it ("</u>"). The
 * text between the two gets the spans of [createSpans].
 */
abstract class MarkdownProcessor(val tag: String) {
    val closeTag: String get() = "</" + tag.removePrefix("<")

    abstract fun createSpans(context: Context?): List<Any>
}
