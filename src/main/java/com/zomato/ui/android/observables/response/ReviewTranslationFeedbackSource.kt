/*
 * Declares a review translation feedback source built from a request id, an ObservableSourceType
 * that defaults to REVIEW_DETAILS, and the feedback response.
 */
package com.zomato.ui.android.observables.response

import com.zomato.ui.android.snippets.network.observable.ObservableSourceType
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse

class ReviewTranslationFeedbackSource(
    reqId: Int,
    type: ObservableSourceType = ObservableSourceType.REVIEW_DETAILS,
    response: ReviewTranslationFeedbackResponse)
