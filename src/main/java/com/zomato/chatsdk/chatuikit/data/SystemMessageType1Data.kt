/*
 * Models a system message in a chat collection: its text, an optional link colour, and a
 * background colour that can be reassigned.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The shared fields default to marking the message last in its collection, with no window flag or
 * time text.
 */
data class SystemMessageType1Data(
    val message: TextData,
    val linkColor: ColorData?,
    var backgroundColor: ColorData?,

    override val messageId: String,
    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean? = true,
    override var isLastMessageInWindow: Boolean? = null,
    override var hasPrimaryUserRead: Boolean?,
    override var timeData: TextData? = null
) : ChatCollectionData
