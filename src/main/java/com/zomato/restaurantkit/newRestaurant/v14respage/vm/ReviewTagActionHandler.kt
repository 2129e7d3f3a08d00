/*
 * Handles taps on review tags for a ReviewTagsVM in order. It first tracks the tap, then sends
 * post tags to onPostTagClicked and stops. For any other tag, it acts on the click action type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag

class ReviewTagActionHandler(val viewModel: ReviewTagsVM) :
    ReviewTagViewModel.ReviewTagClickListener {
    override fun onTagClick(tag: ReviewTag) {
        // Tags that have tracking data are tracked as a whole. Other tags are tracked by their id
        // string and the pill's snippet type.
        if (tag.trackingDataList != null) {
            viewModel.listener?.trackTagClick(tag)
        } else {
            viewModel.listener?.trackTagIdClick(
                tag.tagId?.toString(),
                viewModel.pillData?.snippetType
            )
        }

        if (tag.postKey != null) {
            viewModel.listener?.onPostTagClicked(tag)
            return
        }

        // Missing or unknown action types do nothing. show_all_tags marks the pill as expanded and
        // calls notifyChange so that bound views redraw.
        when (tag.clickAction?.type) {
            "deeplink" -> {
                val deeplink = tag.clickAction?.deeplink
                viewModel.listener?.openDeeplink(deeplink?.url)
            }
            "show_all_tags" -> {
                viewModel.pillData?.isExpanded = true
                viewModel.notifyChange()
            }
        }
    }
}
