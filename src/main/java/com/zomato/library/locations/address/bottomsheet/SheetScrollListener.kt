/*
 * Hides the soft keyboard when the user starts dragging the bottom sheet's list.
 */
package com.zomato.library.locations.address.bottomsheet

import androidx.recyclerview.widget.RecyclerView
import com.zomato.commons.helpers.KeyboardHelper

class SheetScrollListener(private val bottomSheet: GenericLocationSearchBottomSheet) :
    RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Any exception from hiding the keyboard is swallowed, so scrolling carries on.
                kotlin.runCatching {
                    KeyboardHelper.hideKeyboard(bottomSheet.view?.context, recyclerView)
                }
            }
        }
    }
}
