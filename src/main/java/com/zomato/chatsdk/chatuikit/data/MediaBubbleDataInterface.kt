package com.zomato.chatsdk.chatuikit.data

/**
 * A bubble of a media file (a voice note, a document): where the file is (its url, replaced once
 * an upload gives a new one) and the key it is cached and downloaded under.
 */
interface MediaBubbleDataInterface : BaseBubbleData, KeyPathProvider {
    override var path: String
    override val key: String?
}
