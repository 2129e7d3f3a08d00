package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.VisibleJourneyData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** A free-text box of a sub-section on the journey line, of at most [maxLines] lines. */
class FeedbackReviewInputV2SnippetData(
    @Expose @SerializedName("placeholder") val placeHolder: FeedbackPlaceholder? = null,
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("max_lines") val maxLines: Int = 4,
    @Expose @SerializedName("extra_data") val extraData: FeedbackPostItem? = null,
    @Expose @SerializedName("journey_config") override val journeyConfig: JourneyConfig? = null,
    @Expose @SerializedName("journey_left_image") override val journeyLeftImage: ImageData? = null,
    @Expose @SerializedName("left_config_icon") override val leftConfigIcon: IconData? = null,
    @Expose @SerializedName("is_visible") override var isVisible: Boolean = true
) : UniversalRvData, VisibleJourneyData
