package com.zomato.ui.lib.init.providers

/**
 * Builds the maps that tracking events send.
 */
object TrackingDataProvider {
    /**
     * Adds the keys of payload, a JSON object, to map; a payload that does not parse adds nothing.
     */
    @JvmStatic
    fun appendPayload(payload: String?, map: HashMap<String, Any?>) {
        LibProviders.parseCommonPayload(payload)?.let { map.putAll(it) }
    }
}
