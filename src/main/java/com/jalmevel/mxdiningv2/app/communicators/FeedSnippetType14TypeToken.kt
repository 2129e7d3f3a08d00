/*
 * Gson type token for FeedSnippetType14Data, used for feed_snippet_type_14.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken

open class FeedSnippetType14TypeToken : TypeToken<com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType14Data>()
