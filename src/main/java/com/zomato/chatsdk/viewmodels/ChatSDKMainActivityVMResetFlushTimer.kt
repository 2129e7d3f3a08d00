/*
 * Flushes the view model's event buffer after the configured delay, unless the scope was cancelled
 * during the wait.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.ChatConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.resetFlushTimer(vm: ChatSDKMainActivityVM) {
    delay(ChatConfig.eventBufferFlushDelay)
    if (isActive) {
        vm.flushEventBuffer()
    }
}
