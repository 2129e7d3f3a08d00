package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.lib.organisms.snippets.rescards.v2type14.carousel.CarouselActionRunnable

class VideoNetworkCallback(private val viewModel: BaseVideoVM) : ConnectivityManager.NetworkCallback() {

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        viewModel.apply {
            // The VPN check runs only when the player view has a context and RequestHeaders.prov
            // exists. A null result counts as not a VPN.
            val isNetworkVpn = toroPlayer?.view?.context?.let {
                val prov = RequestHeaders.prov
                if (prov != null) {
                    prov.sync()
                    NetworkUtils.isNetworkVpn(it) ?: false
                } else {
                    false
                }
            } ?: false
            // The follow-up work is posted to the main handler rather than run on the callback's
            // thread. Unregistering makes this fire at most once.
            if (isNetworkVpn == true) {
                onPlayingChanged(false)
                mainHandler?.post(CarouselActionRunnable(this, 3))
                unregisterNetworkListener()
            }
        }
    }

    override fun onUnavailable() {
        viewModel.networkCallback = null
    }
}
