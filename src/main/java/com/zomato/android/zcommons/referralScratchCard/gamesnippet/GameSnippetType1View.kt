package com.zomato.android.zcommons.referralScratchCard.gamesnippet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import com.zomato.ui.atomiclib.data.GameSnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A game snippet: a horizontally scrolling track (its paddings are where the track starts and ends)
 * whose taps go to its [interaction] with the tapped view; [touchView] takes the track's touches.
 */
class GameSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null,
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<GameSnippetType1Data> {

    constructor(context: Context, listener: Interaction?) : this(context, null, 0, listener)

    /** What a game snippet's host hears: an action tapped, with the view it was tapped on. */
    interface Interaction {
        fun onActionItemClicked(actionItemData: ActionItemData?, view: View?)
    }

    val scrollView: HorizontalScrollView? = HorizontalScrollView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    var touchView: View? = scrollView
    val startPadding: Int? get() = scrollView?.paddingStart
    val endPadding: Int? get() = scrollView?.paddingEnd

    var gameData: GameSnippetType1Data? = null
        private set

    override fun setData(data: GameSnippetType1Data?) {
        gameData = data
    }
}
