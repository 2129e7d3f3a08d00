/*
 * Copies the field's full text into WriteReviewViewModel.text after every edit; the other two
 * callbacks do nothing.
 */
package com.zomato.library.mediakit.reviews.writereview.viewmodel

import android.text.Editable
import android.text.TextWatcher

class ReviewTextWatcher(val viewModel: WriteReviewViewModel) : TextWatcher {

    override fun afterTextChanged(s: Editable) {
        viewModel.text = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Do nothing
    }
}
