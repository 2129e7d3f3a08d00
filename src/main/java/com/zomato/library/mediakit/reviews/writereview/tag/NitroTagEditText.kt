package com.zomato.library.mediakit.reviews.writereview.tag

import android.content.Context
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The review's text box. Each tag in the text is a bold span; [getTagMap] gives each span with
 * the id of the tag it names. [tagStartIndex] is where the tag being typed starts, -1 when none
 * is.
 */
class NitroTagEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {

    /** Hears the text typed for a tag, to search tags by it. */
    interface TagQueryListener {
        fun onTagQueryChanged(s: String?)
    }

    var tagStartIndex: Int = -1

    private val tagMap = HashMap<StyleSpan, Int>()

    fun getTagMap(): HashMap<StyleSpan, Int> = tagMap
}
