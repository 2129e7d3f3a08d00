/*
 * A vertical snippet of image, title, subtitle, right button and a full-width bottom button bound
 * from SavingSnippetDataType2. A card tap sends the bound data, and each button tap sends only
 * that button's click action, each through its own interaction method.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type2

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

/** Shows each field of its SavingSnippetDataType2 and reports a tap to its interaction. */
class ZSavingSnippetType2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ZSavingSnippetType2Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<SavingSnippetDataType2> {

    /** Taps on the snippet. */
    interface ZSavingSnippetType2Interaction {
        fun onZSavingSnippetType2BottomButtonClicked(data: ActionItemData?) {}

        fun onZSavingSnippetType2Clicked(data: SavingSnippetDataType2?) {}

        fun onZSavingSnippetType2RightButtonClicked(data: ActionItemData?) {}
    }

    /**
     * Stored on every setData call, null included; the click listeners read it through the aliases
     * below at tap time.
     */
    var currentData: SavingSnippetDataType2? = null
        private set

    /**
     * Two names for currentData; the listeners in init use both. Inside setData the parameter
     * named data hides this property.
     */
    val data: SavingSnippetDataType2? get() = currentData
    val savingData: SavingSnippetDataType2? get() = currentData

    private val rightButton = ZButton(context)
    private val bottomButton = ZButton(context)

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(rightButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Added last, so it sits below the other children at full width.
        addView(bottomButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onZSavingSnippetType2Clicked(it) } }
        rightButton.setOnClickListener { interaction?.onZSavingSnippetType2RightButtonClicked(savingData?.rightButton?.clickAction) }
        // Here data is the property, not a parameter, so the tap reads whatever was bound most
        // recently.
        bottomButton.setOnClickListener { interaction?.onZSavingSnippetType2BottomButtonClicked(data?.bottomButton?.clickAction) }

    }

    override fun setData(data: SavingSnippetDataType2?) {
        currentData = data
        // A null bind stops here: currentData is already null, but the children and clickability
        // stay as last bound.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        ZButton.setButtonData(rightButton, data.rightButton)
        ZButton.setButtonData(bottomButton, data.bottomButton)
        // Only the card's own click depends on clickAction; the buttons keep their init listeners.
        isClickable = data.clickAction != null
    }
}
