package com.zomato.ui.lib.organisms.snippets.imagetext.v3type35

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
import com.zomato.ui.lib.organisms.snippets.crystal.ImageTextTag

/** Shows each field of its V3ImageTextSnippetDataType35 and reports a tap to its interaction. */
class V3ImageTextSnippetType35 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V3ImageTextSnippetType35Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType35> {

    /** Taps on the snippet. */
    interface V3ImageTextSnippetType35Interaction {
        fun setData(data: V3ImageTextSnippetDataType35?) {}

        fun onV3ImageTextSnippetType35Clicked(data: V3ImageTextSnippetDataType35?) {}
    }

    var currentData: V3ImageTextSnippetDataType35? = null
        private set

    private val rightToggleButtonView = ZButton(context)
    private val subtitle3View = ZTextView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val topTitleView = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val topLeftImage = ZRoundedImageView(context)
    private val leftImage = ZRoundedImageView(context)
    private val topTag = ImageTextTag(context)
    private val tagView = ImageTextTag(context)

    init {
        orientation = VERTICAL
        addView(rightToggleButtonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(subtitle3View, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(topTitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(topLeftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(leftImage, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(topTag, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interaction?.onV3ImageTextSnippetType35Clicked(it) } }

    }

    override fun setData(data: V3ImageTextSnippetDataType35?) {
        currentData = data
        data ?: return
        ZButton.setButtonData(rightToggleButtonView, data.rightToggleButton)
        AtomicViewUtils.applyTextDataHidden(subtitle3View, ZTextData.create(13, data.subtitle3Data))
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.applyTextDataHidden(topTitleView, ZTextData.create(23, data.topTitleData))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.bindImageOrHide(topLeftImage, data.topLeftImageData, null)
        AtomicViewUtils.bindImageOrHide(leftImage, data.leftImageData, null)
        topTag.setData(data.topTagData)
        tagView.setData(data.tag)
        isClickable = data.clickAction != null
    }
}
