package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders image text v3 type 40 snippets; taps go to the click listener. */
class V3ImageTextViewRendererType40(
    private val interaction: ImageTextV3Type40ClickListener? = null,
    private val spanCount: Int = 1
) : SnippetViewRenderer<ZV3ImageTextSnippetDataType40>(ZV3ImageTextSnippetDataType40::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV3ImageTextSnippetDataType40> {
        val view = ZV3ImageTextSnippetType40(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // In a rail (spanCount above 1) each card takes 1/spanCount of the screen.
        if (spanCount > 1) AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_v2_type_1, spanCount)
        return DelegatingViewHolder(view, view)
    }
}
