/*
 * Holds the state of one attachment chat bubble, from reply, delivery and timing data to its media
 * list and text display settings, all passed in through the constructor. Most fields are var, so a
 * bubble can be changed in place, and both updating and ordering are handed to shared helpers.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Only bubbleReactionIcon, bottomContainerData and shouldShowSeparator have defaults. As a data
 * class, equality and copy cover every constructor property, mutable ones included.
 */
data class AttachmentBubbleData(

    override var replyData: ReplyData?,
    override var deliveryStatus: DeliveryStatus?,
    override var isExpired: Boolean?,
    override val ziaBaseMetaData: ZiaBaseMetaData?,
    override var bubbleLeftIcon: IconData?,

    override var bubbleReactionIcon: BaseReactionData? = null,
    override var bubbleLeftIconPopUp: AlertData?,
    override var bottomContainerData: BubbleBottomContainerData? = null,
    override var bubbleColor: ColorData?,
    override var deliveryStatusColor: ColorData?,
    override val messageId: String,

    override var internalMessageId: String?,
    override val owner: OwnerData,
    override var timeData: TextData?,
    override var timestamp: Long,
    override var isLastMessageInCollection: Boolean?,
    override var isLastMessageInWindow: Boolean?,

    override var hasPrimaryUserRead: Boolean?,
    override var mediaList: List<ChatGenericMediaData>?,
    override var shouldShowSeparator: Boolean = false,

    override val text: TextData,
    override var isExpanded: Boolean,
    override var leftIcon: IconData?,
    override val linkColor: ColorData?,
    override var strokeColor: ColorData?,
    override val shouldShowTimestamp: Boolean,
    override val shouldShowReadStatus: Boolean
) : AttachmentBubbleDataInterface {

    override fun updateMessageBody(data: ChatCollectionData) {
        // Which fields get copied from data is decided by the shared copier.
        BaseBubbleData.BaseBubbleDataCopier.copyBubbleFields(this, data)
    }

    override fun compareTo(other: ChatCollectionData): Int {
        // Uses the shared default ordering, so these bubbles sort the same way as other collection
        // items.
        return ChatCollectionData.ChatCollectionDataDefaults.compareTo(this, other)
    }
}
