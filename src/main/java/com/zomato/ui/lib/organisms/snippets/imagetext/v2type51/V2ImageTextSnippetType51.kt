package com.zomato.ui.lib.organisms.snippets.imagetext.v2type51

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

/** Shows each field of its V2ImageTextSnippetDataType51 and reports a tap to its interaction. */
class V2ImageTextSnippetType51 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType51Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType51> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType51Interaction {
        fun setData(data: V2ImageTextSnippetDataType51?) {}
    }

    var currentData: V2ImageTextSnippetDataType51? = null
        private set

    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)
    private val image = ZRoundedImageView(context)
    private val buttonView = ZButton(context)

    init {
        orientation = VERTICAL
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))


    }

    override fun setData(data: V2ImageTextSnippetDataType51?) {
        currentData = data
        data ?: return
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        ZButton.setButtonData(buttonView, data.button)
        isClickable = data.clickAction != null
    }
}
