package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4

/**
 * Renders v2 restaurant cards of type 4 (V2RestaurantCardDataType4) as ZV2RestaurantCardType4
 * views, whose card, right block, trailing block and bottom taps go to the interaction (the
 * restaurant page's view model). spanCount is how many cards share the list's width.
 */
class RestaurantInteractionViewRenderer @JvmOverloads constructor(
    val interaction: ZV2RestaurantCardType4.Interaction? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<V2RestaurantCardDataType4>(V2RestaurantCardDataType4::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2RestaurantCardDataType4> {
        val view = ZV2RestaurantCardType4(parent.context, null, 0, interaction)
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, view)
    }
}
