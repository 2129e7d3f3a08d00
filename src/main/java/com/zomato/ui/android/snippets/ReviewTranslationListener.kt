/*
 * Receives the outcomes of translation and feedback requests; both view models implement it and
 * pass themselves along with feedback clicks.
 */
package com.zomato.ui.android.snippets

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

interface ReviewTranslationListener {
    fun onTranslationResponse(response: ReviewTranslationResponse?)
    fun onFeedbackResponse(feedbackResponse: ReviewTranslationFeedbackResponse?)
    fun onTranslationError()
    fun onFeedbackError()
}
