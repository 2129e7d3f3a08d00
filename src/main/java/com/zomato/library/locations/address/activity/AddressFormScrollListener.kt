/*
 * Hides the soft keyboard as soon as the user starts dragging the list. It reacts only to the
 * dragging state, so settling and idle changes leave the keyboard alone.
 */
package com.zomato.library.locations.address.activity

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardHelper

internal class AddressFormScrollListener(private val activity: AddressFormActivity) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardHelper.hideKeyboardIfOpen(activity)
        }
    }
}
