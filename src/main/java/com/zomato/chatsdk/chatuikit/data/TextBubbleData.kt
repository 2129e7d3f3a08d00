/*
 * Holds a text message's bubble and, as a TextBubbleDataInterface, hands its two collection duties
 * to shared helpers: updateMessageBody goes to the bubble field copier and compareTo to the
 * collection defaults. Most of its fields are var, so the bubble can be changed in place after it
 * is built. messageId defaults to an empty string rather than null.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/** A text message's bubble: its text (with an icon before it and its links' colour), shown cut or whole. */
data class TextBubbleData(
    override val text: TextData,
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
    override var leftIcon: IconData? = null,
    override val linkColor: ColorData? = null,
    override var isExpanded: Boolean = false,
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
) : TextBubbleDataInterface {

    /**
     * Passes this bubble and the incoming item to the shared copier and returns what the copier
     * returns, so the return type follows the copier's.
     */
    override fun updateMessageBody(chatCollectionData: ChatCollectionData) =
        BaseBubbleData.BaseBubbleDataCopier.copyBubbleFields(this, chatCollectionData)

    /**
     * Ordering against any collection item comes from the shared default, so text bubbles sort by
     * the same rule as the other bubbles that use it.
     */
    override fun compareTo(other: ChatCollectionData): Int =
        ChatCollectionData.ChatCollectionDataDefaults.compareTo(this, other)
}
