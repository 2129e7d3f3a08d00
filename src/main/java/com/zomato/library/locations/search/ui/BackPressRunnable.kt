/*
 * Runnable that forwards a back press to parentActivity only while searchActivity's save-address
 * container is visible; otherwise running it does nothing.
 */
package com.zomato.library.locations.search.ui

import androidx.core.view.isVisible

class BackPressRunnable(
    val searchActivity: LocationSearchActivity,
    val parentActivity: LocationSearchActivity
) : Runnable {

    override fun run() {
        if (searchActivity.binding.saveAddressContainer.isVisible) {
            parentActivity.onBackPressed()
        }
    }
}
