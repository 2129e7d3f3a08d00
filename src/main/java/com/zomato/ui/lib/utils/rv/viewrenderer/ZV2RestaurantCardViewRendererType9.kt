/*
 * Shows restaurant card data through the image snippet view by converting it. createViewHolder
 * makes an ImageSnippetType1View and gives the holder an adapter DataBindable. On each bind, the
 * adapter builds an ImageSnippetDataType1 from the card's image, title, subtitle and click action.
 * The view never receives the card type itself.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.image.type1.ImageSnippetType1View
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type9.V2RestaurantCardDataType9

/**
 * Renders v2 restaurant cards of type 9 (V2RestaurantCardDataType9: image, title, subtitle) in the
 * image snippet's view, whose taps run the card's click action through the interaction.
 */
class ZV2RestaurantCardViewRendererType9 @JvmOverloads constructor(
    val interaction: SnippetInteraction? = null
) : SnippetViewRenderer<V2RestaurantCardDataType9>(V2RestaurantCardDataType9::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<V2RestaurantCardDataType9> {
        val view = ImageSnippetType1View(parent.context, null, 0, interaction)
        // Layout params are set only when the view has none, so any params the view gives itself
        // are kept.
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The holder binds through this adapter object rather than the view, because the view
        // binds a different data type. A null card passes null to the view.
        return DelegatingViewHolder(view, object : DataBindable<V2RestaurantCardDataType9> {
            override fun setData(data: V2RestaurantCardDataType9?) =
                view.setData(data?.let { ImageSnippetDataType1(it.imageData, it.titleData, it.subtitleData, it.clickAction) })
        })
    }
}
