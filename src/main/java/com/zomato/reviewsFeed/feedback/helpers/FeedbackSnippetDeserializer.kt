/*
 * Turns each row of the feedback page's JSON into a FeedbackSnippetResponseData. The @JsonAdapter
 * on that class makes Gson send every such row through this deserializer. The row's JSON object
 * and a callback go to the library's fill helper. The callback turns a type and its JSON into the
 * row's data. It tries the ten feedback types first. When they give null, because the type is
 * unknown or the payload is missing, it falls back to the library's own parsing.
 */
package com.zomato.reviewsFeed.feedback.helpers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.JsonAdapter
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackCheckboxSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackItemRateSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackPOSectionSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewInputV2SnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTagsSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionButtonSnippetData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackSectionSeparatorData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.SnippetJsonDeserializer
import java.lang.reflect.Type

/** One row of the feedback page, parsed with the page's own snippet types. */
@JsonAdapter(FeedbackSnippetDeserializer::class)
class FeedbackSnippetResponseData : SnippetResponseData()

/** Parses the feedback page's snippet types; any other type as the library's snippets. */
class FeedbackSnippetDeserializer : SnippetJsonDeserializer() {

    override fun deserializeSnippet(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SnippetResponseData {
        // A null element, an array, a primitive or JSON null becomes a null object here instead of
        // failing in asJsonObject.
        val jsonObject = json?.takeIf { it.isJsonObject }?.asJsonObject
        // A FeedbackSnippetResponseData comes back whatever the element holds.
        return FeedbackSnippetResponseData().apply {
            // Feedback types win. A library type that shared a name with one of the ten would
            // never reach deserializeSnippetData.
            SnippetJsonDeserializer.fill(this, jsonObject) { type, data -> parseFeedbackData(type, data) ?: deserializeSnippetData(type, data) }
        }
    }

    private fun parseFeedbackData(type: String?, jsonObject: JsonObject?): Any? {
        // Each feedback type string picks its data class. Any other type returns null at once, so
        // the caller falls back.
        val dataClass = when (type) {
            "feedback_rating_snippet" -> FeedbackRatingSnippetData::class.java
            "feedback_po_section_snippet" -> FeedbackPOSectionSnippetData::class.java
            "feedback_item_rate_snippet" -> FeedbackItemRateSnippetData::class.java
            "feedback_review_input_snippet" -> FeedbackReviewInputSnippetData::class.java
            "feedback_review_input_v2_snippet" -> FeedbackReviewInputV2SnippetData::class.java
            "feedback_media_snippet" -> FeedbackMediaSnippetData::class.java
            "feedback_review_tags_snippet" -> FeedbackReviewTagsSnippetData::class.java
            "feedback_checkbox_snippet" -> FeedbackCheckboxSnippetData::class.java
            "feedback_section_separator" -> FeedbackSectionSeparatorData::class.java
            "feedback_section_button_snippet" -> FeedbackSectionButtonSnippetData::class.java
            else -> return null
        }
        // The payload is read from the key named after the type first, then from "data". For
        // example, type "feedback_checkbox_snippet" reads jsonObject["feedback_checkbox_snippet"],
        // and if that is absent it reads jsonObject["data"]. If neither is present, the result is
        // null.
        val element = jsonObject?.get(type) ?: jsonObject?.get("data") ?: return null
        // The payload is parsed with the library's own Gson instance, not the passed context.
        return SnippetJsonDeserializer.gson().fromJson(element, dataClass)
    }
}
