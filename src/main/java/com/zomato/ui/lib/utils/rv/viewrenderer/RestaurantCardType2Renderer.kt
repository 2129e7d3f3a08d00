/*
 * Renders restaurant card type 2 snippets. Each holder wraps a new RestaurantCardType2View, built
 * with an interaction that may be null. No span count is passed to the superclass.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.RestaurantCardType2View
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardDataType2

class RestaurantCardType2Renderer(
    private val interaction: RestaurantCardType2View.RestaurantCardType2Interaction?
) : SnippetViewRenderer<V2RestaurantCardDataType2>(V2RestaurantCardDataType2::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2RestaurantCardDataType2> {
        val view = RestaurantCardType2View(parent.context, interaction = interaction)
        // Layout params are set at creation, so the card fills the parent's width and its height
        // follows its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
