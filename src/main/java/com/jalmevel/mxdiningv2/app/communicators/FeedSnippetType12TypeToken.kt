/*
 * Gson type token for FeedSnippetType12Data, used for feed_snippet_type_12.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken

open class FeedSnippetType12TypeToken : TypeToken<com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data>()
