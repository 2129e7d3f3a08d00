/*
 * Vertical LinearLayout that binds a V2ImageTextSnippetDataType48 into an image, a title, a
 * subtitle and a bottom button, stacked in that order. Only the bottom button has a click listener
 * here. It sends the button's click action, read from the stored data at tap time, to the
 * interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type48

import android.content.Context
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Image text v2 type 48: an image over a title and subtitle, with a bottom button whose tap reaches the interaction. */
class V2ImageTextSnippetType48View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType48Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType48> {

    /** What the snippet reports. */
    interface V2ImageTextSnippetType48Interaction {
        /**
         * It may receive null, when nothing is bound or the button has no click action, and the
         * empty default ignores it.
         */
        fun onBottomButtonClicked(data: ActionItemData?) {}
    }

    /**
     * Unlike the sibling snippets, this is the stored data itself, written only by setData.
     */
    var data: V2ImageTextSnippetDataType48? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val bottomButtonView = ZButton(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The button runs the merged HeaderClickListener's case 15 itself.
        bottomButtonView.setOnClickListener { interaction?.onBottomButtonClicked(data?.bottomButton?.clickAction) }
    }

    override fun setData(data: V2ImageTextSnippetDataType48?) {
        // Storing before the null check means that after a null bind, button taps report null.
        this.data = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        // Root clickability follows clickAction, separately from the button's listener.
        isClickable = data.clickAction != null
    }
}
