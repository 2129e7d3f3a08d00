package com.zomato.reviewsFeed.feed.data.curator

import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import java.util.ArrayList

/**
 * Builds the flat feed list from grouped items. Inner lists and their entries may be null, and
 * createSnippetType11Data may return null.
 */
interface FeedCurator {
    fun buildFeedItems(
        items: MutableList<MutableList<Any?>?>,
        hasTopStrips: kotlin.Boolean,
        hasWalkins: kotlin.Boolean
    ): ArrayList<Any?>

    fun createSnippetType11Data(
        title: String?,
        subtitle: String?,
        postReviewSnippet: String?
    ): FeedSnippetType11Data?
}
