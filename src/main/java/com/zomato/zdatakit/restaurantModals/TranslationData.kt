package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.ReviewTranslationFeedbackResponse
import com.zomato.zdatakit.userModals.ReviewTranslationResponse
import java.io.Serializable

/**
 * What a review snippet needs to offer a translation: the review's id, the labels of the
 * see-translation and see-original action, and the translation's state while the row is recycled.
 */
class TranslationData(
    @Expose @SerializedName("id") var id: String? = null,
    @Expose @SerializedName("translated_text") var translatedText: String? = null,
    @Expose @SerializedName("original_text") var originalText: String? = null
) : Serializable {
    var translations: MutableMap<String, ReviewTranslationResponse>? = null
    var showTranslatedReview = false
    var reviewTranslationFeedbackResponse: ReviewTranslationFeedbackResponse? = null
    var sendingFeedback = false
    var feedbackGiven = false
    var showFeedbackButtons = false
    var showFeedbackResponse = false
    var fetchingTranslation = false
}
