package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import com.zomato.ui.atomiclib.data.action.ActionItemData

import android.widget.CheckBox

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

/** Shows each field of its V2ImageTextSnippetDataType15 and reports a tap to its interaction. */
class ImageTextSnippetType15View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextSnippetType15ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType15> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType15ViewInteraction {
        fun onCheckboxStateChanged(data: ActionItemData?) {}

        fun onImageTextType15V2ActionClick(type: V2ImageTextSnippetDataType15?) {}

        fun onImageTextType15V2BottomActionClick(type: V2ImageTextSnippetDataType15?) {}

        fun onImageTextType15V2RightActionClick(type: V2ImageTextSnippetDataType15?) {}

        fun setData(data: V2ImageTextSnippetDataType15?) {}
    }

    var currentData: V2ImageTextSnippetDataType15? = null
        private set

    val snippetData: V2ImageTextSnippetDataType15? get() = currentData

    private val imageContainerView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    /** The check box of a selectable snippet. */
    val checkbox: CheckBox = CheckBox(context)
    private val subtitle2View = ZTextView(context)
    private val bottomButtonView = ZButton(context)
    private val leftImage = ZRoundedImageView(context)
    private val image = ZRoundedImageView(context)

    init {
        orientation = VERTICAL
        addView(imageContainerView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitle2View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(leftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextType15V2ActionClick(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType15?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(imageContainerView, data.imageContainer?.images?.firstOrNull(), null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.applyTextDataHidden(subtitle2View, ZTextData.create(13, data.subtitle2Data))
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        AtomicViewUtils.bindImageOrHide(leftImage, data.leftImageData, null)
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        isClickable = data.clickAction != null
    }
}
