/*
 * Stacks an image, title and subtitle vertically and binds them from MultilineTextSnippetType4Data
 * in setData. The last bound data is kept so that a tap on the view can pass it to
 * onMultilineTextSnippetType4Clicked. The view accepts taps only when that data has a click
 * action.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type4

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** Shows each field of its MultilineTextSnippetType4Data and reports a tap to its interaction. */
class MultilineTextSnippetType4 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: MultilineTextSnippetType4Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<MultilineTextSnippetType4Data> {

    /** Taps on the snippet. */
    interface MultilineTextSnippetType4Interaction {
        /**
         * Empty default body, so implementers need not override it.
         */
        fun onMultilineTextSnippetType4Clicked(data: MultilineTextSnippetType4Data?) {}
    }

    /**
     * Written only by setData, so it is null until the first bind and after a null bind.
     */
    var currentData: MultilineTextSnippetType4Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Drops the tap while no data is bound.
        setOnClickListener { currentData?.let { interaction?.onMultilineTextSnippetType4Clicked(it) } }

    }

    override fun setData(data: MultilineTextSnippetType4Data?) {
        currentData = data
        // On null, the views keep their last content but taps no longer report.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Set after setOnClickListener made the view clickable, so it decides whether touches
        // count as clicks.
        isClickable = data.clickAction != null
    }

    /** The states the snippet's text can be in: hidden behind a mask, or shown. */
    val maskedStateKey: String = "masked"
    val unMaskedStateKey: String = "unmasked"
}
