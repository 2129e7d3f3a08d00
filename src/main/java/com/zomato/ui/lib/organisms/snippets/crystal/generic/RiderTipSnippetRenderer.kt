/*
 * Supplies RiderTipSnippetView items for RiderTipSnippetData in a list. Each new view gets the
 * renderer's single RiderTipInteraction, so tip clicks from every row reach the same handler.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.generic

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.data.RiderTipSnippetData

class RiderTipSnippetRenderer(
    val interaction: RiderTipInteraction
) : SnippetViewRenderer<RiderTipSnippetData>(RiderTipSnippetData::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<RiderTipSnippetData> {
        val context = parent.context
        val riderTipSnippetView = RiderTipSnippetView(context = context, interaction = interaction)
        // The view sets its own full-width layout params in init, so none are set here.
        return DelegatingViewHolder(riderTipSnippetView, riderTipSnippetView)
    }
}
