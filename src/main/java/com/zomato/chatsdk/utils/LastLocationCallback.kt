/*
 * Hands a last-location result to the listener, a location to onLocation and null to
 * onLocationError. It then measures the time elapsed since preLocationFetchTime and ensures the
 * SDK is initialized.
 */
package com.zomato.chatsdk.utils

import android.location.Location
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager

internal class LastLocationCallback(
    private val lastLocationListener: LocationUtils.LastLocationListener,
    private val preLocationFetchTime: Long
) : Function1<Location?, Unit> {
    override fun invoke(location: Location?) {
        location?.let {
            lastLocationListener.onLocation(it)
        } ?: lastLocationListener.onLocationError()

        val curTime = System.currentTimeMillis()
        mapOf<String, String>(
            "time_taken" to ((curTime - preLocationFetchTime).toString())
        )
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.ensureInitialized()
        return
    }

}
