/*
 * Stacks one text row per given line in a vertical layout and hides itself when given none; each
 * setLines call replaces every earlier row.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Shows vertical subtitles, one line each, under a snippet's title.
 */
class VerticalSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun setLines(lines: List<CharSequence>) {
        // Clearing first keeps rows from piling up across repeated calls.
        removeAllViews()
        lines.forEach { line ->
            addView(ZTextView(context).apply { text = line })
        }
        // An empty list leaves zero children and collapses the view to GONE, so it takes no space.
        visibility = if (lines.isEmpty()) View.GONE else View.VISIBLE
    }
}
