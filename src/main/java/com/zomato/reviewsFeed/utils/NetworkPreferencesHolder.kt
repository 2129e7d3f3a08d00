package com.zomato.reviewsFeed.utils

import com.zomato.commons.network.NetworkConfig

/**
 * Holds the network preferences that the app hands the kits at start; the app builds its
 * "MxDining" network config from them. Null until the app sets it.
 */
object NetworkPreferencesHolder {
    @JvmField
    var preferences: NetworkConfig? = null
}
