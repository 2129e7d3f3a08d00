/*
 * A vertical snippet of a top button, bottom button, image, title and subtitle bound from
 * ZSavingSnippetDataType1. The card and both buttons report taps through one interaction method,
 * each passing its own click action with the bound data.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZSavingSnippetDataType1 and reports a tap to its interaction. */
class ZSavingSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZSavingSnippetType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZSavingSnippetDataType1> {

    /** Taps on the snippet. */
    interface ZSavingSnippetType1ViewInteraction {
        /**
         * One callback for all three tap targets: tapping the top button, for instance, sends
         * button.clickAction, so the listener tells the targets apart only by the action it
         * receives.
         */
        fun onSavingsSnippetBottomContainerClicked(data: ActionItemData?, type: ZSavingSnippetDataType1?) {}
    }

    var currentData: ZSavingSnippetDataType1? = null
        private set

    /**
     * Read-only aliases of currentData and interaction.
     */
    val snippetData: ZSavingSnippetDataType1? get() = currentData
    val listener: ZSavingSnippetType1ViewInteraction? get() = interaction

    private val buttonView = ZButton(context)
    private val bottomButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { notifyClick(currentData?.clickAction) }
        buttonView.setOnClickListener { notifyClick(currentData?.button?.clickAction) }
        bottomButtonView.setOnClickListener { notifyClick(currentData?.bottomButton?.clickAction) }
    }

    /**
     * Called even when the action is null, so the interaction may receive a null action alongside
     * the bound data.
     */
    private fun notifyClick(action: ActionItemData?) {
        interaction?.onSavingsSnippetBottomContainerClicked(action, currentData)
    }

    /**
     * currentData is stored before the null check, so a null bind makes later taps report null
     * data while the children keep their last content.
     */
    override fun setData(data: ZSavingSnippetDataType1?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(buttonView, data.button)
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Covers only the card itself: the two buttons keep the listeners set in init whatever the
        // click action.
        isClickable = data.clickAction != null
    }
}
