/*
 * Builds and binds a text row. The constructor adds a title and a subtitle ZTextView to the given
 * container and sets their tap listeners once. bind swaps in new data, which those listeners read
 * through currentData. TextParentHolder's listener and data simply return interaction and
 * currentData, so they follow each bind.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * The row of a ZTextViewItemVR: a text (and an optional second one) in a container, laid out by
 * each text's layout config; taps on a text and on the container go to interaction.
 */
class TextSnippetViewHolder(
    val container: LinearLayout,
    val interaction: ZTextViewItemVR.Interaction?
) : RecyclerView.ViewHolder(container), TextParentHolder {

    private val textView = ZTextView(container.context)
    private val subtitleView = ZTextView(container.context)
    var currentData: ZTextViewItemRendererData? = null
        private set

    override val listener: ZTextViewItemVR.Interaction? get() = interaction
    override val data: ZTextViewItemRendererData? get() = currentData

    init {
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container.addView(textView)
        container.addView(subtitleView)
        // The listeners read currentData at tap time, so they report the latest bound item, or
        // null before the first bind.
        textView.setOnClickListener { interaction?.onTextClicked(textView, currentData) }
        container.setOnClickListener { interaction?.onTextParentClicked(container, currentData) }
    }

    fun bind(data: ZTextViewItemRendererData?) {
        currentData = data
        bindText(textView, data?.textViewItemData)
        bindText(subtitleView, data?.subtitleTextViewItemData)
        // When bgColor is missing or does not resolve, the background becomes transparent, so a
        // recycled row drops the previous item's color.
        AtomicViewUtils.resolveColorWithAlpha(container.context, data?.bgColor)?.let { container.setBackgroundColor(it) }
            ?: container.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    private fun bindText(view: ZTextView, item: ZTextViewItemData?) {
        // A missing item or a null text hides the view and skips applying text and margins.
        if (item?.text == null) {
            view.visibility = View.GONE
            return
        }
        AtomicViewUtils.applyTextData(view, item.text)
        AtomicViewUtils.applyLayoutMargins(view, item.layoutConfigData)
    }
}
