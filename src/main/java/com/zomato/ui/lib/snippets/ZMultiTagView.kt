/*
 * Rebuilds a horizontal row of ZImageTagView children, one per tag in list order, each time
 * setMultiTagDataWithVisibility runs.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.data.TagData

/**
 * Tags side by side, each a ZImageTagView; hidden when there are none.
 */
class ZMultiTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    fun setMultiTagDataWithVisibility(tags: List<TagData>?) {
        // Old children go first so a rebind replaces the previous tags instead of stacking on
        // them; a null or empty list leaves the row empty and gone.
        removeAllViews()
        tags?.forEach { tag ->
            addView(ZImageTagView(context).apply { bind(tag) })
        }
        visibility = if (tags.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
