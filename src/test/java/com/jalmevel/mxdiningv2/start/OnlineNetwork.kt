/*
 * Gives Robolectric's active network internet, validated and Wi-Fi capabilities, so connectivity
 * checks report the device online.
 */
package com.jalmevel.mxdiningv2.start

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Sets the device's active network up as a device online has it: internet, validated, on Wi-Fi. */
object OnlineNetwork {
    fun connect(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Keyed to the current active network, so getNetworkCapabilities(activeNetwork) returns
        // these capabilities.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
