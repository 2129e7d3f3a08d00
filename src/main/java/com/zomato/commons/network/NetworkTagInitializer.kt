package com.zomato.commons.network

import com.zomato.commons.common.NetworkEventListener
import com.zomato.commons.network.retrofit.RetrofitHelper

/**
 * Sets up one more tag of the network kit: the communicator (when none is set yet), the tag's
 * config (an existing one is kept) and its clients and Retrofits.
 */
object NetworkTagInitializer {
    @JvmStatic
    fun initializeTag(communicator: NetworkEventListener, config: NetworkTagConfig, tag: String) {
        if (NetworkConfigHolder.communicator == null) {
            NetworkConfigHolder.initialize(communicator)
        }
        NetworkConfigHolder.configs.putIfAbsent(tag, config)
        RetrofitHelper.initialize(tag)
    }
}
