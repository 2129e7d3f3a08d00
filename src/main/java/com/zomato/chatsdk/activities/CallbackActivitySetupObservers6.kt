/*
 * Takes a Boolean. Its try block calls ChatSdk.ensureInitialized and then throws
 * NullPointerException, so control passes to the catch. An exception other than
 * UnknownHostException builds a metadata map, calls ChatSdkManager.ensureInitialized and throws
 * NullPointerException. An UnknownHostException does the same when the flag is true and returns
 * otherwise.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.init.ChatSdk
import java.net.UnknownHostException

class CallbackActivitySetupObservers6(private val callbackActivity: CallbackActivity) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        try {
            ChatSdk.ensureInitialized()
            throw NullPointerException()
        } catch (exception: Exception) {
            if (exception !is UnknownHostException) {
                val metaDataMap = ChatJumboEventMetadata().toEventMap(null)
                ChatSdkManager.ensureInitialized()
                throw NullPointerException()
            }
            if (boolean) {
                val metaDataMap = ChatJumboEventMetadata().toEventMap(null)
                ChatSdkManager.ensureInitialized()
                throw NullPointerException()
            }
            return
        }
    }
}
