/*
 * Click callback for the address form that, on every click, asks the activity's view model to save
 * the address through saveAddressV3.
 */
package com.zomato.library.locations.address.activity

import android.view.View

import com.zomato.ui.atomiclib.data.interfaces.ClickCallback

class AddressFormClickListener : ClickCallback {

    @JvmField
    val __activity: AddressFormActivity

    public constructor(__activity: AddressFormActivity) {
        this.__activity = __activity
    }

    override fun onClick(view: View) {
        __activity.viewModel.saveAddressV3()
    }
}
