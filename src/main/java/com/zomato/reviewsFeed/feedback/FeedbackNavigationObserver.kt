/*
 * Routes navigation events to the fragment by mode. Mode 0 finishes the host activity, mode 1 sets
 * the toolbar title, and any other mode shows or hides the loader; GONE means a hidden loader
 * takes no space.
 */
package com.zomato.reviewsFeed.feedback

import android.view.View
import androidx.lifecycle.Observer

class FeedbackNavigationObserver(val fragment: FeedbackFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                fragment.activity?.finish()
            }
            1 -> {
                fragment.toolbar.title = value as String?
            }
            else -> {
                val loaderContainer = fragment.loaderContainer
                loaderContainer.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
