/*
 * Contract for syncing a Firebase token. It returns success and may throw IOException.
 */
package com.zomato.notifications.workers.fcmtokensync

import java.io.IOException

interface TokenSyncCallback {

    @Throws(IOException::class)
    fun syncToken(firebaseToken: String): Boolean
}
