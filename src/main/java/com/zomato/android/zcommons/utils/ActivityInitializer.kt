package com.zomato.android.zcommons.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder

/**
 * Made by a screen as it starts: hands the activity to the app's commons communicator, which
 * keeps the screen the kits act on.
 */
class ActivityInitializer @JvmOverloads constructor(activity: Activity? = null) {
    init {
        (activity as? FragmentActivity)?.let { FeedCommunicatorHolder.communicator.attachActivity(it) }
    }
}
