/*
 * Models one snippet message in a chat collection, holding only the fields it shares with other
 * chat items.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * By default it counts as last in its collection, with no window flag or time text.
 */
data class SnippetMessageData(
    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = true,
    override var isLastMessageInWindow: Boolean? = null,
    override var hasPrimaryUserRead: Boolean?,
    override var timeData: TextData? = null,
) : ChatCollectionData
