package com.zomato.library.mediakit

import com.application.zomato.partner.dining.R

/** The media kit's views' attribute arrays, in styleable form. */
object MediaKitStyleable {
    /** Index 1 turns on the review text's read-more expander. */
    @JvmField
    val ReviewTextSnippetForList: IntArray = R.styleable.ReviewTextSnippetForList
}
