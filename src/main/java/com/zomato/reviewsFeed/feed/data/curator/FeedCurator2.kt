package com.zomato.reviewsFeed.feed.data.curator

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedPostData
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data
import com.zomato.reviewsFeed.review.FeedPostCurationLambda
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The feed's curator for a screen (0 the feed and review lists, 1 a post with its comments, 3 a
 * post's likes, other types the people to follow): each post is flattened into its rows, a
 * banner the user has not dismissed is kept, and any other row is shown as it comes.
 */
class FeedCurator2(val screenType: Int) : FeedCurator {

    override fun buildFeedItems(
        rawDataList: List<SnippetResponseData>?,
        shouldAddLoader: Boolean,
        shouldAddHeader: Boolean
    ): List<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        rawDataList?.forEach { snippet ->
            when (val data = snippet.snippetData) {
                is FeedPostData -> items.addAll(FeedPostCurationLambda(data))
                is BaseViewPagerSnippetData ->
                    FeedCurationUtil.addWelcomeBanner(data, snippet.layoutData)?.let { items.add(it) }
                is FeedSnippetType11Data -> {
                    FeedCurationUtil.applyStatusAndLayout(data, STATUS_SHOWN)
                    items.add(data)
                }
                is UniversalRvData -> items.add(data)
            }
        }
        return items
    }

    /** The row of a comment the user has just sent, shown as posting until the call answers. */
    override fun createSnippetType11Data(postId: String?, commentId: String?, text: String?): FeedSnippetType11Data =
        FeedSnippetType11Data(commentId = commentId, subtitle1Data = TextData(text)).also {
            it.postId = postId
            it.subtitle2Data = TextData(ResourceUtils.getString(R.string.posting_text))
            FeedCurationUtil.applyStatusAndLayout(it, STATUS_POSTING)
        }

    companion object {
        const val STATUS_POSTING = 1
        /** A comment as the server lists it (the post curation gives its comments the same). */
        const val STATUS_SHOWN = 3
    }
}
