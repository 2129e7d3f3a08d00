/*
 * Moves focus and the keyboard to an address field when its focus LiveData turns true, then posts
 * false back so one true value gives one focus request.
 */
package com.zomato.library.locations.address.v2.rv

import com.zomato.commons.helpers.KeyboardHelper
import androidx.lifecycle.Observer
import com.zomato.library.locations.address.v2.viewmodels.AddressFieldViewModel

@Suppress("SpellCheckingInspection")
class TagFocusObserver(private val holder: AddressFieldViewHolder, private val state: AddressFieldViewModel?) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        holder.run {
            val result = value as Boolean?
            if (result == true) {
                handler.run {
                    // Clearing everything pending on the holder's handler means a second true
                    // value within 400 ms replaces the earlier request.
                    removeCallbacksAndMessages(null)
                    // The field takes the focus and
                    // the keyboard opens on it.
                    postDelayed({
                        view.editAddress.editText.requestFocus()
                        KeyboardHelper.showKeyboard(view.editAddress.editText)
                    }, 400)
                }
                state?.field?.isFocused?.postValue(false)
            }
        }
    }
}
