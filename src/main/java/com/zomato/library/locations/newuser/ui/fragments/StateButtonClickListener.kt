/*
 * Click handler driven by a ButtonState. The state's button action, if present, goes to the action
 * handler, and the tap is always tracked with the init config and current coordinates.
 */
package com.zomato.library.locations.newuser.ui.fragments

import android.view.View
import com.zomato.library.locations.newuser.ui.fragments.viewmodel.state.ButtonState
import com.zomato.ui.atomiclib.utils.ActionHandler

class StateButtonClickListener(
    private val state: ButtonState,
    private val fragment: NewUserLocationFragment,
    private val actionHandler: ActionHandler
) : View.OnClickListener {
    override fun onClick(v: View?) {
        state.buttonData?.clickAction?.let {
            actionHandler.handleClickAction(it)
        }
        fragment.tracker.trackButtonTap(
            state.buttonData,
            fragment.initConfig,
            fragment.viewModel.getViewState().currentLatLng
        )
    }
}
