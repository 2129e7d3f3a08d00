/*
 * Forwards cart button taps to the cart view model: checkout calls onPayClicked, payment calls
 * onChangePaymentMethodClicked, and the left icon is ignored.
 */
package com.zomato.dining.zomatoPayV3.view

import com.zomato.ui.lib.snippets.GenericCartButton

class ZomatoPayV3CartButtonListener(private val fragment: ZomatoPayV3CartFragment) :
        GenericCartButton.CartActionListener {
    override fun onLeftIconClick() {
    }

    override fun onCheckoutClick() {
        fragment.cartViewModel.onPayClicked()
    }

    override fun onPaymentClick() {
        fragment.cartViewModel.onChangePaymentMethodClicked()
    }

}
