package com.zomato.chatsdk.activities

import android.location.Location
import android.view.View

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
        // Locations are ignored unless enableFlag is set; a known location takes the empty state down.
        if (enableFlag) {
            activity.noContentView?.visibility = View.GONE
        }
    }

    override fun onLocationError() {
        activity.retryCount = enableFlag
        ChatSdk.ensureInitialized()
        activity.noContentView?.visibility = View.VISIBLE
    }
}
