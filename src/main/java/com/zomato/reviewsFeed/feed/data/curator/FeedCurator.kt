package com.zomato.reviewsFeed.feed.data.curator

import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Builds the flat feed list from the snippets of a page, and the row of a comment the user has
 * just written.
 */
interface FeedCurator {
    fun buildFeedItems(
        rawDataList: List<SnippetResponseData>?,
        shouldAddLoader: kotlin.Boolean,
        shouldAddHeader: kotlin.Boolean
    ): List<UniversalRvData>

    fun createSnippetType11Data(
        postId: String?,
        commentId: String?,
        text: String?
    ): FeedSnippetType11Data?
}
