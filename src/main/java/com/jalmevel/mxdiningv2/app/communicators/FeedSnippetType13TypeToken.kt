/*
 * Gson type token for FeedSnippetType13Data, used for feed_snippet_type_13.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken

open class FeedSnippetType13TypeToken : TypeToken<com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType13Data>()
