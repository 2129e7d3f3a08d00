/*
 * Only suspends the caller for ChatConfig.MESSAGING_CONNECT_DELAY and does nothing else.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.utils.ChatConfig
import kotlinx.coroutines.delay

internal suspend fun CallbackActivityVM.onMessagingConnected() {
    delay(ChatConfig.MESSAGING_CONNECT_DELAY)
}
