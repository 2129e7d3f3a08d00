/*
 * Gson type token for FeedSnippetType11Data, used for feed_snippet_type_11.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken

open class FeedSnippetType11TypeToken :
    TypeToken<com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType11Data>()
