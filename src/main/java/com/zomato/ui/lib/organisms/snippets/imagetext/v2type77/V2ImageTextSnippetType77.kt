/*
 * Builds a vertical LinearLayout in code with an image and two text lines, fills them from
 * V2ImageTextSnippetDataType77 in setData, and reports taps to interaction. Unlike the other
 * snippet views here, its tap listener calls interaction even when currentData is null, so
 * implementers must accept a null argument.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type77

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its V2ImageTextSnippetDataType77 and reports a tap to its interaction. */
class V2ImageTextSnippetType77 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextSnippetType77Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<V2ImageTextSnippetDataType77> {

    /** Taps on the snippet. */
    interface V2ImageTextSnippetType77Interaction {
        /**
         * Has an empty default body; it may receive null, for a tap before any bind or after
         * setData(null).
         */
        fun handleV2ImageTextSnippetType77Interaction(data: V2ImageTextSnippetDataType77?) {}
    }

    var currentData: V2ImageTextSnippetDataType77? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener { interaction?.handleV2ImageTextSnippetType77Interaction(currentData) }


    }

    override fun setData(data: V2ImageTextSnippetDataType77?) {
        currentData = data
        // On null the child views keep the previous bind's content; only currentData is cleared.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Overrides the clickable state set by setOnClickListener in init, so without a
        // clickAction the view ignores touches.
        isClickable = data.clickAction != null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
