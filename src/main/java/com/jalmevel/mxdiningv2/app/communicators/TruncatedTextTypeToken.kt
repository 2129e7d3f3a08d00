/*
 * Gson type token for TruncatedTextSnippetData, returned for feed_snippet_type_6 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.TruncatedTextSnippetData

open class TruncatedTextTypeToken: TypeToken<TruncatedTextSnippetData>()
