package com.zomato.android.locationkit.utils

import java.util.UUID

/**
 * The id that the location screens' tracking events share. A flow that starts a new location
 * session (the address book's edit and delete) assigns a fresh UUID; until then one is made here.
 */
class LocationSessionHandler {
    companion object {
        @JvmField
        var sessionId: String = UUID.randomUUID().toString()

        @JvmStatic
        fun getSessionId(): String = sessionId
    }
}
