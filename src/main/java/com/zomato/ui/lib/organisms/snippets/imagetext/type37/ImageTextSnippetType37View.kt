package com.zomato.ui.lib.organisms.snippets.imagetext.type37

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

/** Shows each field of its ImageTextSnippetDataType37 and reports a tap to its interaction. */
class ImageTextSnippetType37View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType37ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ImageTextSnippetDataType37> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType37ViewInteraction {
        fun setData(data: ImageTextSnippetDataType37?) {}

        fun onSnippet37BottomButtonClicked(data: ImageTextSnippetDataType37) {}

        fun onSnippetType37Clicked(actionItemData: ActionItemData?, data: ImageTextSnippetDataType37) {}

        fun onSnippetType37RightButtonClicked(data: ActionItemData?, type: ImageTextSnippetDataType37?) {}
    }

    var currentData: ImageTextSnippetDataType37? = null
        private set

    val data: ImageTextSnippetDataType37? get() = currentData

    private val toggleButtonView = ZButton(context)
    private val suffixButtonView = ZButton(context)
    private val rightButtonView = ZButton(context)
    private val cancelButtonView = ZButton(context)
    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(toggleButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(suffixButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(rightButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(cancelButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onSnippet37BottomButtonClicked(it) } }
        toggleButtonView.setOnClickListener { currentData?.let { interaction?.onSnippet37BottomButtonClicked(it) } }
        suffixButtonView.setOnClickListener { currentData?.let { interaction?.onSnippet37BottomButtonClicked(it) } }
        rightButtonView.setOnClickListener { currentData?.let { interaction?.onSnippet37BottomButtonClicked(it) } }
        cancelButtonView.setOnClickListener { currentData?.let { interaction?.onSnippet37BottomButtonClicked(it) } }
    }

    override fun setData(data: ImageTextSnippetDataType37?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(toggleButtonView, data.toggleButton)
        ZButton.setButtonData(suffixButtonView, data.suffixButton)
        ZButton.setButtonData(rightButtonView, data.rightButton)
        ZButton.setButtonData(cancelButtonView, data.cancelButton)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
