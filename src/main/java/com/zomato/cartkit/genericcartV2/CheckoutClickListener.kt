/*
 * Handles taps on the checkout button. It gives haptic feedback, tracks the click with the page's
 * checkout button data, and then passes that button's click action to the fragment.
 */
package com.zomato.cartkit.genericcartV2

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.ui.atomiclib.init.AtomicLibInit

class CheckoutClickListener(private val fragment: GenericCartFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val checkoutButtonData = fragment.viewModel?.pageResponse?.checkoutButtonData
        v.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        AtomicLibInit.trackingProvider?.getTracker()?.also { dispatcher ->
            dispatcher.trackButtonClick(checkoutButtonData)
        }
        // Only a place_order action puts the button into its loading state before the action is
        // handled.
        if (checkoutButtonData?.clickAction?.actionType =="place_order") {
            fragment.binding?.checkoutButton?.setLoading(true)
        }

        fragment.handleActionItem(checkoutButtonData?.clickAction)
    }
}
