/*
 * Stacks a right button, an image, a title and a subtitle in a vertical column and fills them from
 * V2ImageTextSnippetDataType37 in setData. Two taps are reported. A tap on the whole column passes
 * the bound item to onImageTextType37SnippetClicked. A tap on the right button passes that
 * button's own click action to onV2ImageTextSnippetType37RightButtonClicked. Both handlers read
 * currentData and interaction at tap time, so rebinding or swapping the interaction takes effect
 * at once.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type37

import com.zomato.ui.atomiclib.data.action.ActionItemData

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

/** Shows each field of its V2ImageTextSnippetDataType37 and reports a tap to its interaction. */
class ImageTextType37Snippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType37SnippetInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType37> {

    /** Taps on the snippet. */
    interface ImageTextType37SnippetInteraction {
        /**
         * All three callbacks default to empty bodies. This one gets the right button's click
         * action, which is null when no item is bound, the item has no right button, or the button
         * has no action.
         */
        fun onV2ImageTextSnippetType37RightButtonClicked(data: ActionItemData?) {}

        fun onV2ImageTextSnippetType37SnippetClicked(data: ActionItemData?) {}

        /**
         * Receives the bound item itself, which is never null when this view calls it.
         */
        fun onImageTextType37SnippetClicked(data: V2ImageTextSnippetDataType37?) {}
    }

    /**
     * Only setData writes this, and it stores null too. Both tap handlers read it at tap time.
     */
    var currentData: V2ImageTextSnippetDataType37? = null
        private set

    val data: V2ImageTextSnippetDataType37? get() = currentData

    private val rightButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The order of addView is the column's top-to-bottom order, so the right button comes
        // first.
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextType37SnippetClicked(it) } }
        // Goes through clickListener, the getter for interaction, and uses a safe call at each
        // step. It can therefore fire with no item bound, and it then reports a null action.
        rightButtonView.setOnClickListener { clickListener?.onV2ImageTextSnippetType37RightButtonClicked(currentData?.rightButton?.clickAction) }

    }

    override fun setData(data: V2ImageTextSnippetDataType37?) {
        currentData = data
        // A null item clears currentData and leaves the children as they were. The right button's
        // handler then reports a null action.
        data ?: return
        ZButton.setButtonData(rightButtonView, data.rightButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // This governs only the column. The right button keeps its own clickable state.
        isClickable = data.clickAction != null
    }

    /** The interaction, as the right button's handler reads it. */
    val clickListener: ImageTextType37SnippetInteraction? get() = interaction
}
