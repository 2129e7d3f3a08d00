/*
 * A Runnable whose `kind` picks the action. Kind 0 casts `target` to the search fragment and marks
 * the first unpinned item if the list is idle. Any other kind casts `target` to the search
 * activity. A `target` of the wrong type makes the cast throw.
 */
package com.zomato.library.locations.search.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LocationSearchTask(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as LocationSearchFragment).apply {
                if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    LocationSearchFragment.markFirstUnpinnedItemForTooltip(this)
                }
            }
            else -> {
                // For an activity that is not finishing or destroyed, a visible map container
                // triggers one back press first. Then a `BackPressRunnable` is posted on the root
                // view to run 500 ms later.
                val searchActivity = target as LocationSearchActivity

                // Only act while the activity is still alive
                val activity = searchActivity.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }

                activity?.apply {
                    if (searchActivity.binding.mapContainer.visibility == View.VISIBLE) {
                        onBackPressed()
                    }

                    searchActivity.binding.root.postDelayed(BackPressRunnable(searchActivity, this), 500L)
                }
            }
        }
    }

}
