/*
 * Handles taps and impressions on the address-sharing info card in LocationsAdapter's list.
 * Impressions and dismissals each add one to their own counter in BasePreferencesManager, so the
 * counts persist beyond this object. A dismiss removes the card at the holder's current position
 * and reshapes the row above it. It then calls the adapter listener's onRetry. A tap on the card
 * body goes to the listener's onUseCurrentLocation.
 */
package com.zomato.library.locations.search.recyclerview

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.locations.search.recyclerview.data.ImageTextType33Data
import com.zomato.library.locations.search.recyclerview.data.LocationItemData
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetType33Interaction

class AddressSharingInfoListener(
    val adapter: LocationsAdapter,
    val clickListener: RecyclerViewHolder<ImageTextType33Data, ImageTextSnippetBinder>
) : ImageTextSnippetType33Interaction {
    /**
     * Cross-button taps do nothing.
     */
    override fun onImageTextSnippetType33CrossButtonClicked(item: ImageTextSnippetDataType33) {}

    override fun onImageTextSnippetType33Impression(item: ImageTextSnippetDataType33) {
        // This reads, increments and writes the counter; a missing key reads as 0, so the first
        // impression stores 1.
        val prevCounter = BasePreferencesManager.getInt(
            "address_sharing_info_impression_count",
            0
        )
        BasePreferencesManager.putInt(
            prevCounter.plus(1),
            "address_sharing_info_impression_count"
        )
    }

    override fun onImageTextSnippetType33TopRightButtonClicked(item: ImageTextSnippetDataType33) {
        // Only a top-right icon whose action type is exactly "dismiss" has an effect; any other or
        // null action is ignored.
        if (item.topRightIcon?.clickAction?.actionType == "dismiss") {
            // A negative position means the holder is not bound to a row, so removal is skipped,
            // but onRetry and the dismiss counter still run.
            clickListener.absoluteAdapterPosition.takeIf {
                it >= 0
            }?.also {
                adapter.items.removeAt(it)
                adapter.notifyItemRemoved(it)
                // update the previous element's bottom radius to sushi_spacing_base
                if ((it-1) >= 0) {
                    (adapter.items?.get(it-1) as? LocationItemData)?.let {currentLocationItemData ->
                        currentLocationItemData.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                        adapter.notifyItemChanged(it-1)
                    }
                }
            }

            adapter.listener?.onRetry()
            val prevCounter = BasePreferencesManager.getInt(
                "address_sharing_info_user_dismiss_count",
                0
            )
            BasePreferencesManager.putInt(
                prevCounter.plus(1),
                "address_sharing_info_user_dismiss_count"
            )
        }
    }

    override fun onImageTextSnippetType33Clicked(item: ImageTextSnippetDataType33) {
        adapter.listener?.onUseCurrentLocation()
    }
}
