/*
 * Gson type token for HorizontalTagsSnippetData, returned for feed_snippet_type_5 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData

open class HorizontalTagsTypeToken: TypeToken<HorizontalTagsSnippetData>()
