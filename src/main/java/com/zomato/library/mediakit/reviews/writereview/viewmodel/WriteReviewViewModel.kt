package com.zomato.library.mediakit.reviews.writereview.viewmodel

import com.zomato.library.mediakit.reviews.writereview.view.WriteReviewInteraction
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class WriteReviewViewModel(viewInteraction: WriteReviewInteraction) : ViewModel() {
    val minChars = 5
    /**
     * Stays null until ReviewTextWatcher reports the first edit.
     */
    var text: String ?= null

    /** The most lines the review's box shows (a text view's own default: no limit). */
    var needIt: Int = Int.MAX_VALUE

    companion object {
    }

}
