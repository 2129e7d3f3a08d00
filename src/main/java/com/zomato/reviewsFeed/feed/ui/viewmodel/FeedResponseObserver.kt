/*
 * Bridges review like changes from a java.util.Observable into the base view model's action
 * events.
 */
package com.zomato.reviewsFeed.feed.ui.viewmodel

import com.zomato.reviewsFeed.feed.models.FeedActionEvent
import com.zomato.ui.android.observables.response.ResponseEvent

import java.util.Observable
import java.util.Observer

class FeedResponseObserver(private val baseViewModel: BaseFeedViewModel) : Observer {
    override fun update(observer: Observable?, data: Any?) {
        if (data is ResponseEvent) {
            // 1 when liked, -1 when unliked
            val actionType = if (data.isLiked) {
                1
            } else {
                -1
            }

            // For example, a liked review with id 42 becomes FeedActionEvent("42", true, 1). Data
            // that is not a ResponseEvent is ignored.
            val likeData = FeedActionEvent(data.reviewId.toString(), data.isLiked, actionType)
            baseViewModel._actionEvents.postValue(likeData)
        }
    }
}
