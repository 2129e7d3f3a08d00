/*
 * Gson type token for SnippetItemListResponse<FeedSnippetType1Data>, keeping the type argument a
 * class literal would drop.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.google.gson.reflect.TypeToken
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse

open class SnippetItemListFeedSnippetType1TypeToken :
    TypeToken<SnippetItemListResponse<FeedSnippetType1Data>>()
