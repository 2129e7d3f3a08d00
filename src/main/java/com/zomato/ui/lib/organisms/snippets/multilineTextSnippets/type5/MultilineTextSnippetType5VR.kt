/*
 * Creates RecyclerView holders for MultilineTextSnippetDataType5 items. Each holder wraps one
 * MultiLineTextSnippetType5 built with this renderer's listener. spanCount goes both to the base
 * renderer and to the width set on each new view.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders multiline text type 5 snippets; taps go to the listener. */
class MultilineTextSnippetType5VR(
    private val interaction: MultiLineTextSnippetType5.MultiLineTextSnippetType5Listener? = null,
    private val spanCount: Int = 1
) : SnippetViewRenderer<MultilineTextSnippetDataType5>(MultilineTextSnippetDataType5::class.java, spanCount) {
    /**
     * The view first fills the parent's width; only when spanCount is above 1 does
     * setViewWidthFromDimen replace that width.
     */
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<MultilineTextSnippetDataType5> {
        val view = MultiLineTextSnippetType5(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // In a rail (spanCount above 1) each card takes 1/spanCount of the screen.
        if (spanCount > 1) AtomicViewUtils.setViewWidthFromDimen(view, R.dimen.items_per_screen_image_text_v2_type_1, spanCount)
        // The one view is passed for both arguments, since it is the row shown and also implements
        // DataBindable for binding.
        return DelegatingViewHolder(view, view)
    }
}
