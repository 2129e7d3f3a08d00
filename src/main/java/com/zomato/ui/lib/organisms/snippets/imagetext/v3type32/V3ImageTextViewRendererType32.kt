package com.zomato.ui.lib.organisms.snippets.imagetext.v3type32

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders image text v3 type 32 snippets (with their stepper); taps and steps go to the listener. */
class V3ImageTextViewRendererType32(
    private val interaction: ImageTextV3Type32Listener? = null,
    private val spanCount: Int = 1
) : SnippetViewRenderer<ZV3ImageTextSnippetDataType32>(ZV3ImageTextSnippetDataType32::class.java, spanCount) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV3ImageTextSnippetDataType32> {
        val view = ZV3ImageTextSnippetType32(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // In a rail (spanCount above 1) each card takes 1/spanCount of the screen.
        if (spanCount > 1) AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_v2_type_1, spanCount)
        return DelegatingViewHolder(view, view)
    }
}
