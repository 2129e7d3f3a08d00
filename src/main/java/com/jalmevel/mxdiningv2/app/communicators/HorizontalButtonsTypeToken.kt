/*
 * Gson type token for HorizontalButtonsSnippetData, returned for both feed_snippet_type_8 and
 * feed_snippet_type_10.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalButtonsSnippetData

open class HorizontalButtonsTypeToken : TypeToken<HorizontalButtonsSnippetData>()
