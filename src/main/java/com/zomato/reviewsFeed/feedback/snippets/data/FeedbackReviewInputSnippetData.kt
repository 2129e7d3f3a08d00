/*
 * Holds a written review box as parsed from the page's JSON. The text is a var, so what the user
 * types stays on this row. FeedbackParamBuilder.addReviewInput later reads it and sends it under
 * extraData's post id and params, but only when it is not blank. An empty or blank box adds
 * nothing unless the body has rows under it. The font size is 14 when the page sends none. As a
 * VisibleJourneyData, the row draws on the journey line and can be hidden by a collapsed section.
 */
package com.zomato.reviewsFeed.feedback.snippets.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.JourneyConfig
import com.zomato.reviewsFeed.feedback.data.VisibleJourneyData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.UiTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A written review box on the journey line: its heading, placeholder, the text typed and its
 * bounds (Int.MIN_VALUE when the page sets none), and the text's style once typed.
 */
class FeedbackReviewInputSnippetData(
    @Expose @SerializedName("heading") val heading: TextData? = null,
    @Expose @SerializedName("placeholder") val placeHolder: FeedbackPlaceholder? = null,
    @Expose @SerializedName("text") var text: String? = null,
    @Expose @SerializedName("max_char_length") val maxCharLength: Int = Int.MIN_VALUE,
    @Expose @SerializedName("min_char_limit") val minCharLimit: Int = Int.MIN_VALUE,
    @Expose @SerializedName("font_size") val etFontSize: Int = 14,
    @Expose @SerializedName("extra_data") val extraData: FeedbackPostItem? = null,
    @Expose @SerializedName("journey_config") override val journeyConfig: JourneyConfig? = null,
    @Expose @SerializedName("journey_left_image") override val journeyLeftImage: ImageData? = null,
    @Expose @SerializedName("left_config_icon") override val leftConfigIcon: IconData? = null,
    @Expose @SerializedName("is_visible") override var isVisible: Boolean = true
) : BaseTrackingData(), UniversalRvData, VisibleJourneyData {
    /**
     * The row serves as its own tracking data, through BaseTrackingData.
     */
    val trackingDataProvider: UiTrackingData? get() = this
}
