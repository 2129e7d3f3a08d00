package com.zomato.reviewsFeed.feed.snippets.models

import com.zomato.ui.atomiclib.data.interfaces.CornerRadiusProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.BorderHolder

/**
 * The author row of a post: the person, the rating given, tags, icons and a button (the person
 * row's fields); the curation sets its offset and corner radii from the snippet's config.
 */
class FeedSnippetType3Data : FeedPersonSnippetData(), BorderHolder, CornerRadiusProvider {
    override var shouldAddOffset: Boolean? = null
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null
}
