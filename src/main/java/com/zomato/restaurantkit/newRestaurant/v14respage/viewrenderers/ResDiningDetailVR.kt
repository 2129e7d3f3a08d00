/*
 * Renders ResDiningDetailRendererData as a snippet and passes spanCount (default 1) to
 * SnippetViewRenderer. Instead of inflating a layout, createViewHolder builds a
 * ResDiningDetailViewHolder from the parent's context with the optional interaction and wraps it
 * in a DelegatingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResDiningDetailRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ResDiningDetailViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class ResDiningDetailVR(
    val interaction: ResDiningDetailInteraction? = null,
    spanCount: Int = 1) : SnippetViewRenderer<ResDiningDetailRendererData>(ResDiningDetailRendererData::class.java,spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ResDiningDetailRendererData> {
        val ctx = parent.context
        val vh = ResDiningDetailViewHolder(ctx, interaction = interaction)
        // The same ResDiningDetailViewHolder object fills both constructor arguments of
        // DelegatingViewHolder.
        return DelegatingViewHolder(vh,vh)
    }
}
