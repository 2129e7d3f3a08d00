package com.zomato.ui.lib.organisms.snippets.imagetext.v2type34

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

/** Shows each field of its V2ImageTextSnippetDataType34 and reports a tap to its interaction. */
class V2ImageTextSnippetType34View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType34ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType34> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType34ViewInteraction {
        fun setData(data: V2ImageTextSnippetDataType34?) {}

        fun onImageTextSnippetDataType34Clicked(data: V2ImageTextSnippetDataType34) {}
    }

    var currentData: V2ImageTextSnippetDataType34? = null
        private set

    val snippetData: V2ImageTextSnippetDataType34? get() = currentData

    private val rightToggleButtonView = ZButton(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val image2 = ZRoundedImageView(context)
    private val buttonView = ZButton(context)
    private val bottomButtonView = ZButton(context)

    init {
        orientation = VERTICAL
        addView(rightToggleButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(image2, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(bottomButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onImageTextSnippetDataType34Clicked(it) } }

    }

    override fun setData(data: V2ImageTextSnippetDataType34?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(rightToggleButtonView, data.rightToggleButton)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.bindImageOrHide(image2, data.image2Data, null)
        ZButton.setButtonData(buttonView, data.button)
        ZButton.setButtonData(bottomButtonView, data.bottomButton)
        isClickable = data.clickAction != null
    }
}
