package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.AlertDialogUtils

/** An alert the cart shows (CartActionObserver): a button's tap runs its click action on the cart. */
class ObserveEventsAlertCallback(private val fragment: ZomatoPayV3CartFragment) : AlertDialogUtils.AlertListener {
    override fun onButtonClicked(buttonData: ButtonData?) {
        if (fragment.isAdded) fragment.cartViewModel.handleClickAction(buttonData?.clickAction)
    }

    override fun onDismiss(alertData: AlertData?) {}
}
