package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type3

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

/**
 * A horizontally scrolling row of type 3 tags, one TagLayoutType3Snippet per item; a tap on a tag
 * reaches the listener with that tag's data.
 */
class TagLayoutType3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var listener: TagLayoutType3Listener? = null
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /** Taps on a tag of the row. */
    interface TagLayoutType3Listener : TagLayoutType3Snippet.TagLayoutType3SnippetInteraction

    var items: List<TagLayoutItemDataType3>? = null
        private set

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        isHorizontalScrollBarEnabled = false
        addView(row, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows one tag per item (none when null). */
    fun setItems(items: List<TagLayoutItemDataType3>?) {
        this.items = items
        row.removeAllViews()
        items?.forEach { item ->
            val tag = TagLayoutType3Snippet(context, interaction = listener)
            tag.setData(item)
            row.addView(tag, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
