/*
 * Waits five seconds, then turns off message polling with the reason "background".
 */
package com.zomato.chatsdk.viewmodels

import kotlinx.coroutines.delay

internal suspend fun ChatSDKMainActivityVM.stopMessagePollingJob() {
    delay(5000L)
    disableMessagePolling("background")
}
