/*
 * Ensures the chat SDK is initialized while holding the monitor of ae.g.
 */
package com.zomato.chatsdk.utils

import com.google.android.gms.internal.mlkit_vision_barcode.ae
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager

internal suspend fun saveFileBlock() {
    synchronized(ae.g) {
        ChatSdkManager.ensureInitialized()
    }
}
