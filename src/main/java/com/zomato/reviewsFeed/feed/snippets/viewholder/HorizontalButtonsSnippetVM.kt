package com.zomato.reviewsFeed.feed.snippets.viewholder

import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData

/** What a post's button row shows: the item the renderer last bound. */
class HorizontalButtonsSnippetVM {
    var data: HorizontalButtonsSnippetData? = null
}
