/*
 * Gson type token for FeedSnippetType4Data, returned for feed_snippet_type_4 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType4Data

open class FeedSnippetType4TypeToken: TypeToken<FeedSnippetType4Data>()
