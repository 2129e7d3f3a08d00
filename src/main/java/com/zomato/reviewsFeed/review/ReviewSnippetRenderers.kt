/*
 * Builds the set of renderers that a review list uses for its snippets, passing the caller's
 * interactions into them, and the object keeps no state of its own.
 */
package com.zomato.reviewsFeed.review

import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType11VR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType12VR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType13VR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType4ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType9ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetTypeDishRatingVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalButtonsSnippetViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalTagsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.ImageCollageSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.TruncatedTextSnippetRenderer

/**
 * Holds no fields, so callers need no setup before calling createViewRenderers.
 */
object ReviewSnippetRenderers {

    /**
     * Each call returns a new mutable list of eleven renderers in this order. Ten of them share
     * the one reviewInteractions instance, and FeedSnippetTypeDishRatingVR is built without any.
     */
    fun createViewRenderers(reviewInteractions: ReviewListInteractions) = arrayListOf(
        FeedSnippetType3Renderer(reviewInteractions),
        FeedSnippetType4ViewRenderer(reviewInteractions),
        FeedSnippetType9ViewRenderer(reviewInteractions),
        FeedSnippetTypeDishRatingVR(),
        HorizontalButtonsSnippetViewRenderer(reviewInteractions),
        TruncatedTextSnippetRenderer(reviewInteractions),
        ImageCollageSnippetRenderer(reviewInteractions),
        HorizontalTagsSnippetRenderer(reviewInteractions),
        FeedSnippetType11VR(reviewInteractions),
        FeedSnippetType12VR(reviewInteractions),
        FeedSnippetType13VR(reviewInteractions),
    )

}
