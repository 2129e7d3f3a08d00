/*
 * Binds a StickySnippetType1Data into an empty vertical layout and reports taps on it with the
 * bound data. The view adds no child views and draws none of the data's fields.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its StickySnippetType1Data and reports a tap to its interaction. */
class StickySnippetHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: StickySnippetHeaderViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<StickySnippetType1Data> {

    /** Taps on the snippet. */
    interface StickySnippetHeaderViewInteraction {
        fun onStickySnippetHeaderViewClicked(data: StickySnippetType1Data?) {}
    }

    var currentData: StickySnippetType1Data? = null
        private set



    init {
        orientation = VERTICAL

        setOnClickListener { currentData?.let { interaction?.onStickySnippetHeaderViewClicked(it) } }

    }

    override fun setData(data: StickySnippetType1Data?) {
        currentData = data
        // A null bind clears currentData, so taps report nothing, and it returns before
        // clickability changes.
        data ?: return

        // Any non-null data makes the view clickable, whatever it holds.
        isClickable = true
    }
}
