package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders image text v2 type 43 cards (the info rail type 13 items); taps go to the interaction. */
class ImageTextV2Type43VR(
    private val interaction: ZV2ImageTextSnippetType43.Interaction? = null,
    private val spanCount: Int = 1
) : SnippetViewRenderer<V2ImageTextSnippetDataType43>(V2ImageTextSnippetDataType43::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2ImageTextSnippetDataType43> {
        val view = ZV2ImageTextSnippetType43(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // In a rail (spanCount above 1) each card takes 1/spanCount of the screen.
        if (spanCount > 1) AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_v2_type_1, spanCount)
        return DelegatingViewHolder(view, view)
    }
}
