/*
 * Watches network capability changes for a video view model. When a player view context exists, a
 * request-header provider is set and the network is reported as a VPN, it stops playback and posts
 * a rebuild of the player view helper for the same video on the main thread, then unregisters the
 * listener. onUnavailable only clears the view model's reference to this callback.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoPlayerViewHelper

class VideoNetworkCallback(private val viewModel: BaseVideoVM) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        viewModel.apply {
            // Without a player view context or a provider, the network counts as not VPN, and a
            // null result from isNetworkVpn also counts as false.
            val isNetworkVpn = toroPlayer?.playerView?.context?.let {
                val prov = RequestHeaders.provider
                if (prov != null) {
                    prov.onSync()
                    NetworkUtils.isNetworkVpn(it) ?: false
                } else {
                    false
                }
            } ?: false
            if (isNetworkVpn == true) {
                onPlayingChanged(false)
                // A fresh helper for the same video and player, unless the builder has no player.
                mainHandler.post {
                    ZExoPlayerViewHelper.Builder().apply {
                        player = toroPlayer
                        uri = Uri.parse(videoData?.url)
                        config = videoData?.snippetVideoConfig
                    }.build()?.let { setPlayerViewHelper(it) }
                }
                unregisterNetworkListener()
            }
        }
    }

    override fun onUnavailable() {
        viewModel.networkCallback = null
    }
}
