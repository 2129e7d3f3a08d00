/*
 * Turns a tap on a bottom action banner into tracking work. The banner passes the tapped button's
 * data as Any?, and onClick casts it to ChatBaseAction before tracking it, so data of any other
 * type reaches trackAction as null. It then builds an event map and fetches the SDK event bus.
 */
package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2 as ChatActionUtils
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.snippets.BottomActionBannerSnippet
import com.zomato.chatsdk.repositories.data.ActionOrigin

class ActionBannerClickHandler(val handler: (List<ChatBaseAction>, ActionOrigin) -> Unit) : BottomActionBannerSnippet.Interaction {
    override fun onClick(buttonData: Any?) {
        // A safe cast is used because the banner interface types the data as Any?, so unexpected
        // types become null instead of raising a ClassCastException.
        ChatActionUtils.trackAction(buttonData as? ChatBaseAction)
        ChatJumboEventMetadata().toEventMap(null)
        ChatSdkManager.eventBus()
        throw NullPointerException()
    }
}
