/*
 * Handles observed updates for a FeedbackFragment through a single Observer whose integer case
 * decides how each emitted value is used. Case 0 replaces the adapter's items, case 1 records
 * tracking for a chosen photo, and every other case schedules a scroll.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.zomato.library.mediakit.initialise.MediaKit
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.feedback.data.FeedbackPhotoSelection

/** One observer shared by [FeedbackFragment]; [actionCase] selects which update is handled. */
class FeedbackObserver(@JvmField val fragment: FeedbackFragment, @JvmField val actionCase: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (actionCase) {
            0 -> {
                // A null list throws at the !! assertion rather than clearing the adapter.
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>?
                fragment.adapter.setItems(list!!)
            }
            1 -> {
                val selection = value as FeedbackPhotoSelection
                val feedbackVM = fragment.viewModel
                // The loader is hidden and tracking is sent only when both the view model and the
                // MediaKit callbacks exist; a null rating is passed on as null.
                if (feedbackVM != null) {
                    val photo = selection.photo
                    val index = selection.index
                    val mediaKitCallbacks = MediaKit.callbacks
                    if (mediaKitCallbacks != null) {
                        mediaKitCallbacks.hideLoader()
                        val rating = feedbackVM.resultHolder.getResult().rating
                        ReviewPageTrackerImpl.trackPreloadedImageSelection(
                            false,
                            "post_order_flow",
                            feedbackVM.orderId,
                            feedbackVM.orderType,
                            rating?.toDouble(),
                            photo.imageUri,
                            index,
                            photo.isPreloaded
                        )
                    }
                }
            }
            else -> {
                // The scroll runs 700 ms later from the RecyclerView's queue; a null position is
                // passed through unchanged.
                val position = value as Int?
                fragment.recyclerView.postDelayed({ fragment.scrollToPosition(position) }, 700L)
            }
        }
    }
}
