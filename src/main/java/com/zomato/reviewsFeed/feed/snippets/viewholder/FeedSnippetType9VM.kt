package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data

/** What a post's counts row shows: the item the renderer last bound. */
class FeedSnippetType9VM {
    var data: FeedSnippetType9Data? = null
}
