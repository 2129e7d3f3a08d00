package com.library.zomato.jumbo2.structure

import org.json.JSONObject

/**
 * One event as it is cached and sent: its JSON (header, table and payload), and whether the sync
 * leaves the device id out of the header.
 */
class JumboPayload(
    val json: JSONObject,
    val skipDeviceId: Boolean = false,
)
