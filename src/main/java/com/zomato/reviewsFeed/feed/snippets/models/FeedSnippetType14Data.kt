package com.zomato.reviewsFeed.feed.snippets.models

/**
 * A row of a feed post of type feed_snippet_type_14 (the app's communicator parses the type into
 * it); nothing reads fields of its own, so it carries the post's ids only.
 */
class FeedSnippetType14Data : FeedPostRow()
