package com.zomato.reviewsFeed.feed.data.network

/** What a feed post action acts on: a post, or a user to follow. */
abstract class FeedPostActionParams
