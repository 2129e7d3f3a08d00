package com.zomato.android.zcommons.utils

import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

/**
 * Reports a screen's lifecycle step to the app's tracker, as zcommons' own base screens do.
 */
object UiEventLogger {

    @JvmStatic
    fun logUiEvent(screenName: String?, uiType: UI_TYPE, eventType: UI_EVENT_TYPE, isRemoving: Boolean) {
        FeedCommunicatorHolder.communicator.trackEvent(eventType, uiType)
    }
}
