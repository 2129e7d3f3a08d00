/*
 * Handles taps on the restaurant fragment's tab snippet items. It tracks each tap and
 * smooth-scrolls the fragment's list to the section header whose sectionType equals the tapped
 * item's id. It acts only while fragment.tabSyncing is true, and the other listener callbacks are
 * empty.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.view.View
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionHeaderRendererData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

class RestaurantTabSnippetListener(val fragment: RestaurantFragment) : TabSnippetListener {
    override fun onTabLayoutScrolled(percentage: Int) {

    }

    override fun onTabSnippetItemUnSelected(snippet: BaseTabSnippet, item: BaseTabSnippetItem?) {
    }

    override fun onTabSnippetItemClicked(baseTabSnippetData: BaseTabSnippet, item: BaseTabSnippetItem?, index: Int?) {
        if (!fragment.tabSyncing) {
            return
        }
        // The tap is tracked only when a RequestHeaders provider exists.
        RequestHeaders.provider?.let {
            it.getTracker()
            TrackingDispatcher.trackEvent(item, "tap", null, null, null)
        }
        // A null item id matches headers whose sectionType is also null.
        val itemId = item?.id
        // Scroll to the section header matching the tapped tab
        fragment.adapter?.items?.withIndex()?.find {
            (it.value as? RestaurantSectionHeaderRendererData)?.sectionType == itemId
        }?.index?.takeIf { it >= 0 }?.let { pos ->
            fragment.smoothScroller?.targetPosition = pos
            // The smoothScroller's target must be set before startSmoothScroll. When no header
            // matches, nothing scrolls and hideLoader is not called.
            fragment.recyclerContainer?.layoutManager?.startSmoothScroll(fragment.smoothScroller)
            fragment.appBarLayout?.setExpanded(false, false)
            fragment.listener?.hideLoader()
        }
    }

    override fun showTooltip(data: TooltipActionData, position: Int, view: View) {

    }

}
