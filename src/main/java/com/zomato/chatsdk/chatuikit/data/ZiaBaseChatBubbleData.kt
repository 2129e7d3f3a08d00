/*
 * Holds one bot message as a ZiaBaseChatBubbleDataInterface, with the bot's content fields first
 * and then the fields every bubble carries. type is a var String that defaults to empty, and ttl
 * defaults to 0. As with the other bubbles, updating from a newer item goes to the shared copier
 * and ordering goes to the collection defaults. The bot bubble therefore changes and sorts by the
 * same rules as a text bubble.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The bot's (Zia's) message bubble: its title, the labels above it, its buttons and the
 * interactive children it offers, with the bubble fields every message has.
 */
data class ZiaBaseChatBubbleData(
    override val mainTitle: TextData? = null,
    override var type: String = "",
    override val topLevelMessages: List<ZiaLabelText>? = null,
    override val ttl: Long = 0,
    override val buttonsData: List<ButtonData>? = null,
    override val interactiveChildOptions: ZiaInteractiveChildOptions? = null,
    override val messageId: String = "",
    override var internalMessageId: String? = null,
    override val owner: OwnerData? = null,
    override var timestamp: Long = 0,
    override var timeData: TextData? = null,
    override var deliveryStatus: DeliveryStatus? = null,
    override var deliveryStatusColor: ColorData? = null,
    override var hasPrimaryUserRead: Boolean? = null,
    override var isLastMessageInCollection: Boolean? = null,
    override var isLastMessageInWindow: Boolean? = null,
    override var bubbleLeftIcon: IconData? = null,
    override var replyData: ReplyData? = null,
    override var bubbleLeftIconPopUp: AlertData? = null,
    override var bubbleColor: ColorData? = null,
    override var strokeColor: ColorData? = null,
    override var bottomContainerData: BubbleBottomContainerData? = null,
    override var bubbleReactionIcon: BaseReactionData? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    override var isExpired: Boolean? = null,
    override val shouldShowReadStatus: Boolean = true,
    override val shouldShowTimestamp: Boolean = true,
) : ZiaBaseChatBubbleDataInterface {

    /**
     * Copies from chatCollectionData through the shared copier, the same call that the text and
     * image bubbles make.
     */
    override fun updateMessageBody(chatCollectionData: ChatCollectionData) =
        BaseBubbleData.BaseBubbleDataCopier.copyBubbleFields(this, chatCollectionData)

    /**
     * Compares with other through the shared default, so this bubble's place among the messages
     * follows the same rule.
     */
    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionDataDefaults.compareTo(this, other)
}
