/*
 * Renders a V2ImageTextSnippetDataType2 as a vertical stack of a bottom-right image, a button, a
 * main image, a title and a subtitle, in that order from the top. init adds the children and one
 * row click listener. setData saves the item in currentData, binds the images and texts through
 * AtomicViewUtils and the button through ZButton.setButtonData, and sets clickability from
 * clickAction. Row taps reach onImageTextType2V2Click with the item that is current at tap time,
 * so a rebound view needs no new listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type2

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

/** Shows each field of its V2ImageTextSnippetDataType2 and reports a tap to its interaction. */
class ZV2ImageTextSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZV2ImageTextSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType2> {

    /** Taps on the snippet. */
    interface ZV2ImageTextSnippetType2Interaction {
        /**
         * This receives the bound item and never null, because the row listener runs only under
         * currentData?.let.
         */
        fun onImageTextType2V2Click(type: V2ImageTextSnippetDataType2?) {}

        fun onZV2ImageTextSnippetType47ResCardClick(type: V2ImageTextSnippetDataType2?) {}
    }

    var currentData: V2ImageTextSnippetDataType2? = null
        private set

    /**
     * Read-only alias of currentData, offered to callers.
     */
    val data: V2ImageTextSnippetDataType2? get() = currentData

    /**
     * This view is added first in init, so in this vertical layout it sits at the top of the
     * stack.
     */
    private val bottomRightImageView = ZRoundedImageView(context)
    private val onTicketSnippetType6BottomButtonClickedView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(bottomRightImageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(onTicketSnippetType6BottomButtonClickedView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // This reads currentData on each tap. After setData(null), the guard means a tap calls
        // nothing.
        setOnClickListener { currentData?.let { interaction?.onImageTextType2V2Click(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType2?) {
        currentData = data
        // Returns before any binding, so a null item leaves every child showing the previous
        // content and keeps the old clickability.
        data ?: return
        AtomicViewUtils.bindImageOrHide(bottomRightImageView, data.bottomRightImage, null)
        // The button child takes its data from onTicketSnippetType6BottomButtonClicked, which may
        // be null when that key is absent from the JSON.
        ZButton.setButtonData(onTicketSnippetType6BottomButtonClickedView, data.onTicketSnippetType6BottomButtonClicked)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // setOnClickListener made the row clickable in init. This resets it for each item, so
        // touches on the row fire only when clickAction is present.
        isClickable = data.clickAction != null
    }
}
