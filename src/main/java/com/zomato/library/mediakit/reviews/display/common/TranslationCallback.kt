/*
 * Relays a review fetch result to a ReviewTranslationListener: network errors call
 * onTranslationError, and every other outcome, including the null ApiCallbackAdapter passes for
 * cancelled or unsuccessful responses, goes to onTranslationResponse.
 */
package com.zomato.library.mediakit.reviews.display.common

import com.zomato.library.mediakit.MediaKitCallback
import com.zomato.ui.android.snippets.ReviewTranslationListener
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

class TranslationCallback(
    private val interaction: ReviewTranslationListener
) : MediaKitCallback<ReviewTranslationResponse> {

    override fun onFailure(t: Throwable?) {
        interaction.onTranslationError()
    }

    override fun onSuccess(data: ReviewTranslationResponse?) {
        interaction.onTranslationResponse(data)
    }

}
