package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import java.io.Serializable

/**
 * What a feed post's translation view needs: the review's id, the labels of its "see
 * translation"/"see original" action, and the state of the translation and its feedback.
 */
class TranslationData(
    @Expose @SerializedName("id") val id: String? = null,
    @Expose @SerializedName("translated_text") val translatedText: String? = null,
    @Expose @SerializedName("original_text") val originalText: String? = null,
) : Serializable {
    var translations: MutableMap<String, ReviewTranslationResponse>? = null
    var fetchingTranslation = false
    var showTranslatedReview = false
    var showFeedbackButtons = true
    var showFeedbackResponse = false
    var sendingFeedback = false
    var feedbackGiven = false
    var reviewTranslationFeedbackResponse: ReviewTranslationFeedbackResponse? = null
}
