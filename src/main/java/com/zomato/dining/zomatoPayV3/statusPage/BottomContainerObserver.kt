/*
 * Handles LiveData emissions for the status fragment and branches on the constructor's kind. One
 * branch shows or hides the fragment's snackbar and binds its action button from a bottom
 * container. The other branch records a refresh page visit through the view model.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import android.view.View
import androidx.lifecycle.Observer
import com.zomato.commons.events.Event
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageBottomContainer

// kind 0 observes the bottom container; any other kind observes refresh events
class BottomContainerObserver(
    private val fragment: ZPayDiningStatusFragment,
    private val kind: Int
)
    : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {

                val bottomContainer = value as ZPayDiningStatusPageBottomContainer?
                val snackbar = bottomContainer?.snackbar?.let {
                    fragment.snackbar?.visibility = View.VISIBLE
                    fragment.snackbar?.setData(it)
                }

                // snackbar is null when the container or its snackbar data is null, and the view
                // is then hidden.
                if (snackbar == null) fragment.snackbar?.visibility = View.GONE

                fragment.actionButton?.setMultiLineButtonDataWithVisibility(bottomContainer?.button)
                // The listener captures this emission's container, and each new emission replaces
                // the listener.
                fragment.actionButton?.setOnClickListener {
                    val actionItemData = bottomContainer?.button?.clickAction
                    actionItemData?.let {
                        fragment.interaction?.handleActionItemData(
                            it,
                            -1
                        )
                    }
                }
            }
            else -> {
                // The cast throws for anything other than an Event or null, and the event itself
                // is not used afterwards.
                value as Event?
                fragment.viewModel?.trackEvent(
                    mapOf(
                        "page_visit" to "REFRESH"
                    )
                )
            }
        }
    }

}
