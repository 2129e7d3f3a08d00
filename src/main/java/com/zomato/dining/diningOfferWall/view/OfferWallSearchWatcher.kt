/*
 * Text watcher that, on each edit of the search field, clears the fragment's error text and sets
 * the field's right button colour by whether any text is present.
 */
package com.zomato.dining.diningOfferWall.view

import android.text.Editable
import android.text.TextWatcher

class OfferWallSearchWatcher(val fragment: DiningOfferWallFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        fragment.hideErrorText()
        // Deleting the last character gives empty text and passes false.
        if (s.isNotEmpty()) {
            fragment.binding.editText.setRightButtonColor(true)
        } else {
            fragment.binding.editText.setRightButtonColor(false)
        }
    }

    override fun afterTextChanged(s: Editable) = Unit
}
