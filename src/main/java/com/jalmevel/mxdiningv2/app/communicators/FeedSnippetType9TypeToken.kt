/*
 * Gson type token for FeedSnippetType9Data, returned for feed_snippet_type_9 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType9Data

open class FeedSnippetType9TypeToken: TypeToken<FeedSnippetType9Data>()
