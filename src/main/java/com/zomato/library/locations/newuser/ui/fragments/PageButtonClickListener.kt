/*
 * Click handler for a map data item's end button. It passes the button's click action, if there is
 * one, to the action handler, then records the tap with the fragment's tracker, init config and
 * the view model's current coordinates.
 */
package com.zomato.library.locations.newuser.ui.fragments

import android.view.View
import com.zomato.library.locations.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.ui.atomiclib.utils.ActionHandler

class PageButtonClickListener(
    private val item: GetPageDataResponse.Success.MapData,
    private val fragment: NewUserLocationFragment,
    private val actionHandler: ActionHandler
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.endButton?.clickAction?.let {
            actionHandler.handleClickAction(it)
        }
        // Runs even when the end button or its action is null.
        fragment.tracker.trackButtonTap(
            item.endButton,
            fragment.initConfig,
            fragment.viewModel.getViewState().currentLatLng
        )
    }
}
