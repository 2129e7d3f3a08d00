package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.ZV2RestaurantCardType9

/**
 * Renders v2 restaurant cards of type 9 (V2RestaurantCardDataType9) as ZV2RestaurantCardType9
 * views, whose taps run the card's click action through the interaction.
 */
class ZV2RestaurantCardViewRendererType9 @JvmOverloads constructor(
    val interaction: SnippetInteraction? = null
) : SnippetViewRenderer<V2RestaurantCardDataType9>(V2RestaurantCardDataType9::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2RestaurantCardDataType9> {
        val view = ZV2RestaurantCardType9(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
