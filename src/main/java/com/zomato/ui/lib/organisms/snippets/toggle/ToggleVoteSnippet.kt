/*
 * Shows a vote snippet as a vertical stack of right button, image, title and subtitle, filled by
 * setData from a ToggleVoteSnippetData. setData keeps the last data it was given, and taps on
 * either the button or the whole snippet report that data to the interaction. Call setData before
 * any tap can report anything.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ToggleVoteSnippetData and reports a tap to its interaction. */
class ToggleVoteSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ToggleVoteSnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ToggleVoteSnippetData> {

    /** Taps on the snippet. */
    interface ToggleVoteSnippetInteraction {
        /**
         * Has an empty default body, so implementers override it only if they need it; it fires
         * both for the right button and for a tap anywhere on the snippet.
         */
        fun onToggleVoteSnippetRightButtonClicked(data: ToggleVoteSnippetData) {}
    }

    /**
     * Null until setData runs, and null again after setData(null), so taps then report nothing.
     */
    var currentData: ToggleVoteSnippetData? = null
        private set

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    /**
     * The order of the addView calls is the top-to-bottom order on screen.
     */
    init {
        orientation = VERTICAL
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // setOnClickListener makes the view clickable, but setData then sets clickability from
        // clickAction.
        setOnClickListener { currentData?.let { interaction?.onToggleVoteSnippetRightButtonClicked(it) } }
        rightButtonView.setOnClickListener { currentData?.let { interaction?.onToggleVoteSnippetRightButtonClicked(it) } }
    }

    /**
     * Stores data before the null check, so setData(null) clears currentData but leaves the old
     * views as they were.
     */
    override fun setData(data: ToggleVoteSnippetData?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        // Title and subtitle pass different first arguments to ZTextData.create, so they are
        // styled differently.
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // For example, data with clickAction = null leaves only the right button answering taps.
        isClickable = data.clickAction != null
    }

    /**
     * Only reads interaction, just as the interaction property does.
     */
    val setInteraction: ToggleVoteSnippetInteraction? get() = interaction
}
