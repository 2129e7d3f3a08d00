package com.zomato.chatsdk.activities

import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatSDKNoContentView

/**
 * The chat's share-location screen: a map of where the user is, sent back to the chat. Its
 * location listener and map callback read its no-content view and retry flag.
 */
class ChatSdkShareLocationActivity : BaseAppCompactActivity() {

    /** The screen's empty or error state, shown while no location is known. */
    var noContentView: ChatSDKNoContentView? = null

    /** Whether a failed location fix is tried again. */
    var retryCount: Boolean = false

    companion object {
        /** The map's zoom range: close enough to show the street, not the whole city. */
        const val MAX_ZOOM_LEVEL = 18f
        const val MIN_ZOOM_LEVEL = 14f
    }
}
