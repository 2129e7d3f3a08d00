/*
 * Reacts to media and button-state events on the feedback screen. Mode 0 pushes a
 * SelectedMediaPayload of chosen photos to the matching adapter items; any other mode enables or
 * disables the submit button from a Boolean.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.reviewsFeed.feedback.data.SelectedMediaPayload
import com.zomato.ui.atomiclib.utils.rv.adapter.notifyMatchingPayloads

class FeedbackMediaObserver(val fragment: FeedbackFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                val pair = value as Pair<*, *>
                @Suppress("UNCHECKED_CAST")
                val first = pair.first as ArrayList<Photo>?
                if (first != null) {
                    // A null or empty photo list produces no notification, so the list is left
                    // untouched.
                    val list = if (!NullSafeUtils.isNullOrEmpty(first)) first else null
                    if (list != null) {
                        // notifyMatchingPayloads uses the fragment's shouldUpdateItem to choose
                        // which items receive the payload; pair.second is carried along unchanged.
                        fragment.adapter.notifyMatchingPayloads(
                            SelectedMediaPayload(list, pair.second),
                            fragment::shouldUpdateItem
                        )
                    }
                }
            }
            else -> {
                val submitButton = fragment.submitButton
                submitButton.isEnabled = value as Boolean
            }
        }
    }
}
