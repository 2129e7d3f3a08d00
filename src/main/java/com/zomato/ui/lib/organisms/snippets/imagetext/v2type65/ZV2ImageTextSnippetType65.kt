package com.zomato.ui.lib.organisms.snippets.imagetext.v2type65

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its ZV2ImageTextSnippetType65Data and reports a tap to its interaction provider. */
class ZV2ImageTextSnippetType65 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interactionProvider: ImageTextSnippetType65Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<ZV2ImageTextSnippetType65Data> {

    /** Taps on the snippet. */
    interface ImageTextSnippetType65Interaction {
        fun onV2ImageTextSnippetType65Clicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {}

        fun onV2ImageTextSnippetType65ButtonClicked(clickAction: ActionItemData?, data: ZV2ImageTextSnippetType65Data?) {}
    }

    var currentData: ZV2ImageTextSnippetType65Data? = null
        private set

    private val image = ZRoundedImageView(context)
    val mediaContainerImage = ZRoundedImageView(context)
    val bottomContainerButton = ZButton(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(mediaContainerImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(bottomContainerButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { currentData?.let { interactionProvider?.onV2ImageTextSnippetType65Clicked(it.clickAction, it) } }
        bottomContainerButton.setOnClickListener {
            currentData?.let { interactionProvider?.onV2ImageTextSnippetType65ButtonClicked(it.bottomContainer?.endButtonData?.clickAction, it) }
        }

    }

    override fun setData(data: ZV2ImageTextSnippetType65Data?) {
        currentData = data
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.bindImageOrHide(mediaContainerImage, data.mediaContainer?.imageData, null)
        ZButton.setButtonData(bottomContainerButton, data.bottomContainer?.endButtonData)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        isClickable = data.clickAction != null
    }
}
