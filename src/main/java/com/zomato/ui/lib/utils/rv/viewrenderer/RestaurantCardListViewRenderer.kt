package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RvUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.init.providers.UiLibHost
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardCarouselView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ResCardCarouselViewCache
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselData3

/**
 * Renders the type 3 restaurant cards with their media carousel (ZV2ResCardCarouselData3, which
 * the server's V2RestaurantCardDataType3 is) as ResCardCarouselView views. Only a true
 * prefetchEnabled lets holders take the card views prebuilt in ResCardCarouselViewCache, as the
 * type 3 video card's renderer does.
 */
class RestaurantCardListViewRenderer(
    private val interaction: SnippetInteraction?,
    private val prefetchEnabled: Boolean? = false,
) : SnippetViewRenderer<ZV2ResCardCarouselData3>(ZV2ResCardCarouselData3::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZV2ResCardCarouselData3> {
        var carouselView: ResCardCarouselView? = null

        if (prefetchEnabled == true) {
            try {
                carouselView =
                    if (ResCardCarouselViewCache.preloadCount < ResCardCarouselViewCache.cachedViews.size) {
                        ListUtils2.getItemAt(
                            ResCardCarouselViewCache.preloadCount,
                            ResCardCarouselViewCache.cachedViews
                        ).apply {
                            if (this != null) { ResCardCarouselViewCache.preloadCount++ }
                        }
                    } else null
            } catch (e: ArrayIndexOutOfBoundsException) {
                // The index failure is logged, and a fresh view is built below instead.
                UiLibHost.provider?.catchAndLogException(e)
            }
        }

        val cardView = carouselView ?: ResCardCarouselView(parent.context).apply {
            // Minimum height is 70% of screen width, as for the cached views.
            minimumHeight = (AtomicViewUtils.getScreenWidth() * 0.7).toInt()
            RvUtils.prepareItemView(this)
        }
        return DelegatingViewHolder(cardView, cardView)
    }

    override fun bindItem(item: ZV2ResCardCarouselData3, holder: DelegatingViewHolder<ZV2ResCardCarouselData3>?) {
        super.bindItem(item, holder)
        // Handed over once the card's data is bound, as the card's helper reads it.
        (holder?.itemView as? ResCardCarouselView)?.helperInteraction = interaction
    }
}
