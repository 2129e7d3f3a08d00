package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * A tag question's suggested tags, as chips that wrap over at most [maxLines] lines; a tap on one
 * goes to the [TagListener].
 */
class ClickableTagsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlexboxLayout(context, attrs) {

    interface TagListener {
        fun onTagClicked(tagDatum: ReviewTagItemData)
    }

    var listener: TagListener? = null

    var maxLines: Int
        get() = maxLine
        set(value) {
            maxLine = value
        }

    init {
        flexWrap = FlexWrap.WRAP
    }

    fun setTagListener(tagListener: TagListener?) {
        listener = tagListener
    }
}
