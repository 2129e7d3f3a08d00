/*
 * Gson type token for ImageCollageSnippetData, returned for feed_snippet_type_7 by
 * UiKitCommunicatorImpl.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.ImageCollageSnippetData

open class ImageCollageTypeToken: TypeToken<ImageCollageSnippetData>()
