/*
 * Supplies footer rows for RestaurantSectionFooterRendererData. Each row is a
 * RestaurantSectionFooterView built in code with the parent's context and the page interaction
 * listener, then wrapped in a DelegatingViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionFooterRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RestaurantSectionFooterView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class SectionFooterRenderer(val interaction: ResPageInteractionListener) : SnippetViewRenderer<RestaurantSectionFooterRendererData>(RestaurantSectionFooterRendererData::class.java, 1) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<RestaurantSectionFooterRendererData> {
        val footerView = RestaurantSectionFooterView(parent.context,interaction = interaction)
        // The same footer view fills both of the holder's arguments.
        return DelegatingViewHolder(footerView,footerView)
    }
}
