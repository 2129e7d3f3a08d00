package com.zomato.reviewsFeed.feed.snippets.models

/**
 * The author row of a post: the person, the rating given, tags, icons and a button (the person
 * row's fields); the curation sets its offset and corner radii from the snippet's config.
 */
class FeedSnippetType3Data : FeedPersonSnippetData() {
    var shouldAddOffset: Boolean? = null
    var topRadius: Float? = null
    var bottomRadius: Float? = null
}
