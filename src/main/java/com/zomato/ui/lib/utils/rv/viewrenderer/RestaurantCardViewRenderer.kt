package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1View

/**
 * Renders the simple restaurant cards of type 1 (SimpleRestaurantCardType1) as
 * SimpleRestaurantCardType1View views; a tap runs the card's click action through the interaction
 * (none when it is null).
 */
class RestaurantCardViewRenderer @JvmOverloads constructor(
    val interaction: SnippetInteraction? = null
) : SnippetViewRenderer<SimpleRestaurantCardType1>(SimpleRestaurantCardType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SimpleRestaurantCardType1> {
        val view = SimpleRestaurantCardType1View(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
