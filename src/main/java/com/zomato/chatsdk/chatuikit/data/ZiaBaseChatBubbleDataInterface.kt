/*
 * Defines the common contract for Zia chat bubbles by joining BaseBubbleData with ZiaBaseUIData.
 * It restates the inherited bubble properties and adds buttons, interactive child options, a main
 * title, top-level label messages, a mutable type string and a ttl. Subtypes such as the image
 * variant build on this contract.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

interface ZiaBaseChatBubbleDataInterface: BaseBubbleData, ZiaBaseUIData {
    val buttonsData: List<ButtonData>?
    val interactiveChildOptions: ZiaInteractiveChildOptions?
    override var bubbleReactionIcon: BaseReactionData?
    override var timestamp: Long
    /**
     * The ttl is exposed both here inside the metadata and as its own property below; nothing in
     * this interface ties the two values together.
     */
    override val ziaBaseMetaData: ZiaBaseMetaData?
    override var bottomContainerData: BubbleBottomContainerData?
    override val shouldShowReadStatus: Boolean
    override val shouldShowTimestamp: Boolean
    override val owner: OwnerData?
    override var internalMessageId: String?
    override val messageId: String
    override var bubbleLeftIcon: IconData?
    override var bubbleLeftIconPopUp: AlertData?
    override var deliveryStatusColor: ColorData?
    override var timeData: TextData?
    override var deliveryStatus: DeliveryStatus?
    override var replyData: ReplyData?
    override var bubbleColor: ColorData?
    override var strokeColor: ColorData?
    override var hasPrimaryUserRead: Boolean?
    val mainTitle: TextData?
    var type: String
    /**
     * Null and an empty list are both allowed, so readers must handle each.
     */
    val topLevelMessages: List<ZiaLabelText>?
    val ttl: Long

    /**
     * These three flags are nullable Booleans, so an unknown state stays distinct from false.
     */
    override var isLastMessageInWindow: Boolean?
    override var isLastMessageInCollection: Boolean?
    override var isExpired: Boolean?

    override fun updateMessageBody(chatCollectionData: ChatCollectionData)
    override fun compareTo(other: ChatCollectionData): Int
}
