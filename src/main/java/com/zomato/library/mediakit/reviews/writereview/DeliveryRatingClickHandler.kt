/*
 * Turns a tap on a delivery order card into navigation, using the host WriteReviewFragment for its
 * context and activity. The card's click action data is matched by type: a deeplink goes to
 * Utils.openDeeplink, and a crystal rating action opens its tab id in a web view through
 * MediaKit's communicator. A card with no action data, or with any other action type, does
 * nothing.
 */
package com.zomato.library.mediakit.reviews.writereview

import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.library.mediakit.reviews.api.model.CrystalDeliveryRatingClickActionData
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.library.mediakit.reviews.writeReviewV2.DeliveryOrderItemViewHolder
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.utils.Utils

/**
 * Handles click actions for delivery order item cards.
 *
 * Supports:
 * - DeeplinkActionData: Opens the non-empty URL
 * - CrystalDeliveryRatingClickActionData: Opens the non-empty tabId
 */
class DeliveryRatingClickHandler(
    private val fragment: WriteReviewFragment
) : DeliveryOrderItemViewHolder.OnItemClickListener {

    override fun onItemClick(item: DeliveryOrderItemData) {
        item.clickAction?.actionData?.let { actionData ->
            fragment.apply {
                when (actionData) {
                    is DeeplinkActionData -> {
                        // A null or empty URL is dropped here rather than passed on.
                        actionData.url?.takeIf { it.isNotEmpty() }?.let { url ->
                            Utils.openDeeplink(context!!, url)
                        }
                    }
                    is CrystalDeliveryRatingClickActionData -> {
                        actionData.tabId?.takeIf { it.isNotEmpty() }?.let { tabId ->
                            activity?.let { MediaKit.communicator.openWebView(it, tabId) }
                        }
                    }
                }
            }
        }
    }
}
