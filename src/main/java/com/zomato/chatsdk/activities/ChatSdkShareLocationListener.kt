package com.zomato.chatsdk.activities

import android.location.Location

import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.LocationUtils

/**
 * enableFlag gates onLocation and is copied into retryCount on error.
 */
class ChatSdkShareLocationListener(
    private val activity: ChatSdkShareLocationActivity,
    private val enableFlag: Boolean
) : LocationUtils.LastLocationListener {

    override fun onLocation(loc: Location) {
        // Locations are ignored unless enableFlag is set.
        if (enableFlag) {
            activity.noContentView
            throw NullPointerException()
        }
    }

    override fun onLocationError() {
        activity.retryCount = enableFlag
        ChatSdk.ensureInitialized()
        throw NullPointerException()
    }
}
