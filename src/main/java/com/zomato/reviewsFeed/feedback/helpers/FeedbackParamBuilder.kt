package com.zomato.reviewsFeed.feedback.helpers

import com.zomato.reviewsFeed.feedback.data.FeedbackPostItem
import com.zomato.reviewsFeed.feedback.data.FeedbackRatingItem
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData

/**
 * Builds the rows of a sent feedback from the page's rows: a row's post item gives its body, and
 * a body is sent only when it carries a value or rows under it.
 */
class FeedbackParamBuilder {

    fun getParamBody(item: Any?): FeedbackParamBody = FeedbackParamBody().apply {
        (item as? FeedbackPostItem)?.let {
            postId = it.postId
            postbackParams = it.postbackParams
        }
    }

    /** The page's rating, as the params hold it, for the rating row. */
    fun buildData(params: Map<String, String>, item: FeedbackRatingItem?): FeedbackParamData =
        FeedbackParamData(params["rating"]?.toIntOrNull())

    fun buildData(text: String, item: FeedbackPostItem?): FeedbackParamData = FeedbackParamData(text)

    fun buildData(values: Map<String, Any>, item: FeedbackPostItem?): FeedbackParamData = FeedbackParamData(values)

    fun isValid(body: FeedbackParamBody): Boolean = body.data != null || !body.items.isNullOrEmpty()

    fun addBody(body: FeedbackParamBody, items: MutableList<FeedbackParamBody>) {
        if (isValid(body)) items.add(body)
    }

    /** A written review is sent with its text, when any was typed. */
    fun addReviewInput(data: FeedbackReviewInputSnippetData, items: MutableList<FeedbackParamBody>) {
        val body = getParamBody(data.extraData)
        data.text?.takeIf { it.isNotBlank() }?.let { body.data = buildData(it, data.extraData) }
        addBody(body, items)
    }
}
