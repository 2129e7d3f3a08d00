/*
 * Puts ZTextViewItemRendererData items into a list. Each holder wraps a fresh LinearLayout in a
 * TextSnippetViewHolder, which builds the text views. bindItem lets the base renderer bind first,
 * then hands the item to the holder's bind. Every holder receives the same interaction for text
 * and container taps.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.TextSnippetViewHolder

/**
 * Renders a ZTextViewItemRendererData: its texts in a TextSnippetViewHolder.
 */
class ZTextViewItemVR @JvmOverloads constructor(
    private val interaction: Interaction? = null
) : BaseViewRenderer2<ZTextViewItemRendererData, TextSnippetViewHolder>(ZTextViewItemRendererData::class.java) {

    /**
     * onTextClicked receives the text view and onTextParentClicked receives the container, each
     * with the currently bound item.
     */
    interface Interaction {
        fun onTextClicked(view: View, data: ZTextViewItemRendererData?)
        fun onTextParentClicked(view: View, data: ZTextViewItemRendererData?)
    }

    override fun createViewHolder(parent: ViewGroup): TextSnippetViewHolder =
        TextSnippetViewHolder(LinearLayout(parent.context), interaction)

    override fun bindItem(item: ZTextViewItemRendererData, holder: TextSnippetViewHolder?) {
        super.bindItem(item, holder)
        holder?.bind(item)
    }
}
