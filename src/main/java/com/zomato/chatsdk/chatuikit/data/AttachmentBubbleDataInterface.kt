/*
 * Extends the text bubble contract with a media list and a separator flag.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData

interface AttachmentBubbleDataInterface : TextBubbleDataInterface {
    // default properties to be implemented
    var mediaList: List<ChatGenericMediaData>?
    var shouldShowSeparator: Boolean

}
