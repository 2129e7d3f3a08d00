/*
 * Kind 0 scrolls the save-address fragment to an emitted position; any other kind shows an emitted
 * string as a short toast.
 */
package com.zomato.library.locations.address.v2.views

import android.widget.Toast
import androidx.lifecycle.Observer
import com.zomato.commons.helpers.KeyboardHelper

class SaveAddressStateObserver(
    val kind: Int,
    val fragment: SaveAddressFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            // A null or non-Int value returns without scrolling.
            0 -> fragment.scrollToPosition(value as? Int ?: return)
            else -> {
                val message = value as? String
                // The isAdded check keeps the keyboard call and the toast from running once the
                // fragment is detached.
                if (message != null && fragment.isAdded) {
                    KeyboardHelper.hideKeyboardIfOpen(fragment.activity)
                    Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
