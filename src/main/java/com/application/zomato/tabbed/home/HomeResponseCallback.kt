/*
 * Base callback for home data requests: a failure reaches the subclass through onFailureCallback,
 * which gets no error object, so subclasses cannot tell failure causes apart.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.tabbed.data.HomeData
import com.zomato.commons.network.ResponseCallback
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

abstract class HomeResponseCallback : ResponseCallback<HomeData> {
    override fun onSuccess(response: HomeData) {
        val communicator =
            FeedCommunicatorHolder.communicator
        if (communicator.utils != null) {
            response.enableGatewayTabbedLocation == true
        }
    }

    override fun onFailure(error: Throwable?) = onFailureCallback()

    abstract fun onFailureCallback()
}
