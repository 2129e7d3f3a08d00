/*
 * Handles back-press and range-refresh events for the feedback screen by mode. In mode 0 it
 * decides whether leaving needs a draft prompt. When the initial rating is not zero and the
 * repository's dismiss data is in SUCCESS state, it posts to draftAlertEvent either a
 * save-or-discard AlertData (if there are unsaved changes) or null. Otherwise it calls
 * handleBackPress. Any other mode refreshes an adapter range given as a pair of numbers.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

class FeedbackSubmitObserver(val fragment: FeedbackFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val viewModel = fragment.viewModel
                if (viewModel != null) {
                    // A rating of zero skips the draft check and goes straight to handleBackPress.
                    // A null initModel gives null, which is not 0, so the check still runs.
                    val isZeroRating = fragment.initModel?.rating == 0
                    if (!isZeroRating) {
                        // Only the current value of the dismiss data is read. A null value, or any
                        // status other than SUCCESS, falls through to handleBackPress.
                        val resource = viewModel.repository.getDismissLiveData().value as Resource<*>?
                        if (resource?.status == Resource.Status.SUCCESS) {
                            // Ask whether to keep the draft before leaving when there are unsaved changes
                            var alertData: AlertData? = null
                            // A null hasUnsavedChanges value counts as false.
                            if ((viewModel.hasUnsavedChanges.value as Boolean?) ?: false) {
                                alertData = AlertData()
                                alertData.title = TextData(
                                    ResourceUtils.getString(R.string.post_the_progress),
                                    null,
                                    TextSizeData("medium", "500")
                                )
                                alertData.message = TextData(
                                    ResourceUtils.getString(R.string.draft_save_confirmation_msg),
                                    null,
                                    TextSizeData("regular", "300")
                                )
                                val positiveButton = ButtonData()
                                positiveButton.text = ResourceUtils.getString(R.string.submit__review)
                                positiveButton.size = "medium"
                                positiveButton.bgColor = ColorData("blue", "500")
                                alertData.positiveAction = positiveButton
                                val negativeButton = ButtonData()
                                negativeButton.text = ResourceUtils.getString(R.string.discard_and_exit)
                                negativeButton.size = "medium"
                                negativeButton.bgColor = ColorData("red", "500")
                                alertData.negativeAction = negativeButton
                            }
                            // When nothing is unsaved, null is still posted as an event. The
                            // return keeps handleBackPress from also running.
                            viewModel.draftAlertEvent.value = alertData
                            return
                        }
                    }
                    viewModel.handleBackPress()
                }
            }
            else -> {
                // pair.first is the start position and pair.second the item count; for example,
                // (2, 3) refreshes positions 2, 3 and 4.
                val pair = value as Pair<*, *>
                fragment.adapter.notifyItemRangeChanged(
                    (pair.first as Number).toInt(),
                    (pair.second as Number).toInt()
                )
            }
        }
    }
}
