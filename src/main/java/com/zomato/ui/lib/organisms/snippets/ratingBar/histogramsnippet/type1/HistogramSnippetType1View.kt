/*
 * A vertical card of image, title and subtitle, bound from HistogramSnippetType1Data. A tap on an
 * item that has a click action hands that item to interaction.bindItem, with a null holder. init
 * builds the children once; setData rebinds them and turns clickability on or off by the click
 * action.
 */
package com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.LinearLayout.LayoutParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

/** Shows each field of its HistogramSnippetType1Data and reports a tap to its interaction. */
class HistogramSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: HistogramSnippetType1ViewInteraction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<HistogramSnippetType1Data> {

    /** Taps on the snippet. */
    interface HistogramSnippetType1ViewInteraction {
        /**
         * The default is a no-op. The tap path in this view passes null for dataHolder.
         */
        fun bindItem(item: HistogramSnippetType1Data, dataHolder: DelegatingViewHolder<HistogramSnippetType1View>?) {}
    }

    var currentData: HistogramSnippetType1Data? = null
        private set

    private val image = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        addView(image, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        setOnClickListener {
            // clickAction is checked again when the tap happens, because a programmatic
            // performClick fires the listener even when isClickable is false.
            currentData?.takeIf { it.clickAction != null }?.let { interaction?.bindItem(it, null) }
        }
    }

    override fun setData(data: HistogramSnippetType1Data?) {
        currentData = data
        // A null item clears currentData, so later taps report nothing, but the children keep the
        // last content.
        data ?: return
        AtomicViewUtils.bindImageOrHide(image, data.imageData, null)
        AtomicViewUtils.applyTextDataHidden(titleView, ZTextData.create(23, data.titleData))
        AtomicViewUtils.applyTextDataHidden(subtitleView, ZTextData.create(13, data.subtitleData))
        // Taps by touch stop reaching the listener when the item has no click action.
        isClickable = data.clickAction != null
    }
}
