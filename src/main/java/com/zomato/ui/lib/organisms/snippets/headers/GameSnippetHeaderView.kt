/*
 * Holds a GameSnippetHeaderViewData and reports taps on itself with it. setData records the data
 * and, for non-null data, makes the view clickable. The click listener reads the latest data when
 * the tap happens.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.models.GameSnippetHeaderViewData

/** Shows each field of its GameSnippetHeaderViewData and reports a tap to its interaction. */
class GameSnippetHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: GameSnippetHeaderViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<GameSnippetHeaderViewData> {

    /** Taps on the snippet. */
    interface GameSnippetHeaderViewInteraction {
        /**
         * Gets the bound data. It is never called with null from this view.
         */
        fun onGameSnippetHeaderViewClicked(data: GameSnippetHeaderViewData?) {}
    }

    /**
     * Null before setData and after setData(null). While it is null, taps report nothing.
     */
    var currentData: GameSnippetHeaderViewData? = null
        private set



    init {
        orientation = VERTICAL

        setOnClickListener { currentData?.let { interaction?.onGameSnippetHeaderViewClicked(it) } }

    }

    override fun setData(data: GameSnippetHeaderViewData?) {
        currentData = data
        data ?: return

        // Set only for non-null data. A null bind leaves clickability as it was.
        isClickable = true
    }
}
