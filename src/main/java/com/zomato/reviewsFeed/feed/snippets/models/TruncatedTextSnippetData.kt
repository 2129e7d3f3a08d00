package com.zomato.reviewsFeed.feed.snippets.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.zdatakit.restaurantModals.TranslationData

/** A review's text, cut short in the feed, with its translation when the user asks for one. */
class TruncatedTextSnippetData(
    @Expose @SerializedName("title") var titleData: TextData? = null,
    @Expose @SerializedName("translation_data") var translationData: TranslationData? = null,
    @Expose @SerializedName("root_snippet_click_action") var rootSnippetClickAction: ActionItemData? = null
) : FeedPostRow() {
    var layoutConfigData: LayoutConfigData = LayoutConfigData()
    var isTruncated: Boolean = false

    /** The translated text while the translation is shown, else the review's own text. */
    fun getCurrentReviewText(): String? =
        translationData?.takeIf { it.showTranslatedReview }?.translatedText ?: titleData?.text
}
