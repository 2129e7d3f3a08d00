package com.zomato.reviewsFeed.feedback.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A sub-section of an ordered item's section, with the check its rows must pass to be sent. */
class FeedbackPOSubSection(
    postId: String? = null,
    postbackParams: String? = null,
    @Expose @SerializedName("validation") val validation: FeedbackValidation? = null
) : FeedbackPostItem(postId, postbackParams)
