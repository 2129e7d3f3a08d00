/*
 * Defines what a text chat bubble exposes. It restates the bubble properties it inherits from
 * BaseBubbleData and adds the message text, a left icon, a link color and an expanded flag.
 * Implementers must also give an ordering against ChatCollectionData and a way to refresh their
 * body from one.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

interface TextBubbleDataInterface: BaseBubbleData {
    override var bubbleReactionIcon: BaseReactionData?
    override var timestamp: Long
    /**
     * Read-only here, so implementers may expose Zia metadata without letting callers replace it.
     */
    override val ziaBaseMetaData: ZiaBaseMetaData?
    override var bottomContainerData: BubbleBottomContainerData?
    override var internalMessageId: String?
    override val messageId: String
    override var bubbleLeftIcon: IconData?
    override var bubbleLeftIconPopUp: AlertData?
    override var deliveryStatusColor: ColorData?
    override var timeData: TextData?
    override var deliveryStatus: DeliveryStatus?
    override var replyData: ReplyData?
    override val owner: OwnerData?
    val text: TextData?
    var leftIcon: IconData?
    override var bubbleColor: ColorData?
    override var strokeColor: ColorData?
    override val shouldShowReadStatus: Boolean
    override val shouldShowTimestamp: Boolean
    override var hasPrimaryUserRead: Boolean?

    var isExpanded: Boolean
    /**
     * Unlike bubbleColor and strokeColor, the link color is read-only through this interface.
     */
    val linkColor: ColorData?

    override var isLastMessageInWindow: Boolean?
    override var isLastMessageInCollection: Boolean?
    override var isExpired: Boolean?

    override fun updateMessageBody(chatCollectionData: ChatCollectionData)
    /**
     * The parameter is the general ChatCollectionData type, so ordering must be defined against
     * any collection entry, not only other text bubbles.
     */
    override fun compareTo(other: ChatCollectionData): Int
}
