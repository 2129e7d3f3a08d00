package com.zomato.zdatakit.restaurantModals

import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse

/**
 * A review that keeps the state of its translation while its row is recycled: the translations
 * by language, which one shows, and where its feedback stands.
 */
open class TranslationReview : Review() {
    var translations: HashMap<String, ReviewTranslationResponse> = HashMap()
    var showTranslatedReview = false
    var reviewTranslationFeedbackResponse: ReviewTranslationFeedbackResponse? = null
    var sendingFeedback = false
    var feedbackGiven = false
    var showFeedbackButtons = false
    var showFeedbackResponse = false
}
