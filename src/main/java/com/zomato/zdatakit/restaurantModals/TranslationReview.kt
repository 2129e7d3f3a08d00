package com.zomato.zdatakit.restaurantModals

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

/**
 * A review that remembers, while a list is scrolled, what its translation view showed: the
 * translations fetched (by language) and the state of the feedback asked about them.
 */
class TranslationReview : Review() {
    var translations = HashMap<String, ReviewTranslationResponse>()
    var showTranslatedReview = false
    var showFeedbackButtons = true
    var showFeedbackResponse = false
    var sendingFeedback = false
    var feedbackGiven = false
    var reviewTranslationFeedbackResponse: ReviewTranslationFeedbackResponse? = null
}
