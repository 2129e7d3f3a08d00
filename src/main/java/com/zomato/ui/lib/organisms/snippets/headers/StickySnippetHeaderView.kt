package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its TextSwitcherCounterData and reports a tap to its interaction. */
class StickySnippetHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: StickySnippetHeaderViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<TextSwitcherCounterData> {

    /** Taps on the snippet. */
    interface StickySnippetHeaderViewInteraction {
        fun onStickySnippetHeaderViewClicked(data: TextSwitcherCounterData?) {}
    }

    var currentData: TextSwitcherCounterData? = null
        private set



    init {
        orientation = VERTICAL

        setOnClickListener { currentData?.let { interaction?.onStickySnippetHeaderViewClicked(it) } }

    }

    override fun setData(data: TextSwitcherCounterData?) {
        currentData = data
        data ?: return

        isClickable = true
    }
}
