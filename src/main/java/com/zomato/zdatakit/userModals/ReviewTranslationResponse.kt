package com.zomato.zdatakit.userModals

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.restaurantModals.Review
import java.io.Serializable

/**
 * A review translated into the device's language: the translated review, the language it was
 * written in, who translated it, and the question that asks whether the translation helped.
 */
class ReviewTranslationResponse(
    @Expose @SerializedName("review") val reviewObj: Review? = null,
    @Expose @SerializedName("source_language") val sourceLanguage: String? = null,
    @Expose @SerializedName("provided_by") val providedBy: ProvidedBy? = null,
    @Expose @SerializedName("feedback") val feedback: Feedback? = null,
) : Serializable {

    class ProvidedBy(
        @Expose @SerializedName("provider") val provider: String? = null,
        @Expose @SerializedName("provider_image_url") val providerImageUrl: String? = null,
    ) : Serializable

    class Feedback(
        @Expose @SerializedName("text") val feedbackText: String? = null,
        @Expose @SerializedName("positive_button") val positiveButton: FeedbackButton? = null,
        @Expose @SerializedName("negative_button") val negativeButton: FeedbackButton? = null,
    ) : Serializable
}
