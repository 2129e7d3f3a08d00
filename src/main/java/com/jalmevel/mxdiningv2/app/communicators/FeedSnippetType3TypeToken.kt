/*
 * Gson type token for FeedSnippetType3Data, returned for feed_snippet_type_3 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType3Data

open class FeedSnippetType3TypeToken: TypeToken<FeedSnippetType3Data>()
