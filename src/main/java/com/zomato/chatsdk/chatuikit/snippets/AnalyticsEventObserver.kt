/*
 * Sends each observed event name and properties pair to the provider's event tracker.
 */
package com.zomato.chatsdk.chatuikit.snippets

import androidx.lifecycle.Observer
import com.zomato.chatsdk.chatuikit.init.ChatUiKit

class AnalyticsEventObserver<T>(val bubble: AudioBubbleView) : Observer<T> {
    override fun onChanged(value: T) {
        val pair = value as Pair<String, HashMap<String, Any>?>
        bubble.audioData?.internalMessageId?.let {
            // With a null map the message id is dropped, but the event is still tracked.
            pair.second?.put("internal_message_id", it)
        }
        ChatUiKit.getProvider().trackEvent(pair.first, pair.second)
    }
}
