/*
 * Relays the outcome of a translation feedback request to a ReviewTranslationListener, splitting
 * it between onFeedbackResponse and onFeedbackError.
 */
package com.zomato.library.mediakit.reviews.display.common

import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse

class TranslationFeedbackCallback(
    private val interaction: ReviewTranslationListener
) : MediaKitCallback<ReviewTranslationFeedbackResponse> {

    override fun onFailure(t: Throwable?) {
        interaction.onFeedbackError()
    }

    override fun onSuccess(data: ReviewTranslationFeedbackResponse?) {
        // Only a non-null body whose status is exactly "success", case included, counts; the null
        // from ApiCallbackAdapter or any other status reports an error.
        if(data != null && data?.status == "success") {
            interaction.onFeedbackResponse(data)
        } else {
            interaction.onFeedbackError()
        }

    }

}
