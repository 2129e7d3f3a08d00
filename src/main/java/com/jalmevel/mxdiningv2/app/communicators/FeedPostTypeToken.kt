/*
 * Gson type token for FeedPostData, used for feed_post_type_1.
 */
package com.jalmevel.mxdiningv2.app.communicators

import com.zomato.reviewsFeed.feed.snippets.models.FeedPostData

open class FeedPostTypeToken: com.google.gson.reflect.TypeToken<FeedPostData>()
