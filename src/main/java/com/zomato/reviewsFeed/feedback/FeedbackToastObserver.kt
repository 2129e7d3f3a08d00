/*
 * Shows short toasts for the feedback screen. Mode 0 formats the limit_exceeded string with an Int
 * limit; any other mode shows the given message. Both modes skip the toast while the activity is
 * missing, finishing or destroyed.
 */
package com.zomato.reviewsFeed.feedback

import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils

class FeedbackToastObserver(val fragment: FeedbackFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // The limit is asserted non-null only inside the branch where the activity is
                // alive.
                val limit = value as Int?
                val activity = fragment.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Toast.makeText(
                        fragment.context,
                        ResourceUtils.getFormattedString(R.string.limit_exceeded, limit!!),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val message = value as String?
                if (fragment.isAdded) {
                    // In this mode the fragment must also be added before its activity is used.
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
