/*
 * Handles the result of an audio permission request: each outcome sends a tracking event named
 * after it.
 */
package com.jalmevel.mxdiningv2.home.ui

import com.jalmevel.mxdiningv2.home.models.TabbedHomeData
import com.jalmevel.mxdiningv2.permissions.PermissionCallback
import com.jalmevel.mxdiningv2.shazam.ShazamTracking

class ShazamPermissionCallback(private val activity: TabbedHomeActivity, private val config: TabbedHomeData.ShazamConfig) : PermissionCallback {
    override fun onDenied() {
        ShazamTracking.DiningMerchantMusicData.Builder()
            .setEventName("AUDIO_PERMISSION_DENIED").build().sendToJumbo()
    }

    override fun onGranted() {
        ShazamTracking.DiningMerchantMusicData.Builder()
            .setEventName("AUDIO_PERMISSION_GRANTED").build().sendToJumbo()
        // Only a grant goes further, scheduling the worker after the event is sent, with the
        // config given at construction.
        activity.scheduleShazamWorker(config)
    }
}
