package com.zomato.reviewsFeed.feed.snippets.models

/** A person to follow, as a card of the horizontal list of suggestions. */
class FeedSnippetType1Data : FeedPersonSnippetData()
