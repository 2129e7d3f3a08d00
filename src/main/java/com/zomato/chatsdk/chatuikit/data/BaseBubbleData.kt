/*
 * Defines the shared contract of a chat message bubble, covering styling, reply, delivery,
 * reaction and identity fields, most of them mutable. Merging a newer message body goes through
 * the nested copier. It first applies the collection-level defaults. Then, only when the incoming
 * data is itself a bubble, it overwrites five bubble styling fields.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

// default properties to be implemented
interface BaseBubbleData : ChatCollectionData, Serializable {
    var bubbleLeftIcon: IconData?
    var replyData: ReplyData?
    var bubbleLeftIconPopUp: AlertData?
    val bubbleLeftIconClickAction: ButtonData? get() = null
    var bubbleColor: ColorData?
    var strokeColor: ColorData?
    var bottomContainerData: BubbleBottomContainerData?
    override var timeData: TextData?
    var deliveryStatus: DeliveryStatus?
    var deliveryStatusColor: ColorData?
    var bubbleReactionIcon: BaseReactionData?
    override var internalMessageId: String?

    val shouldShowReadStatus: Boolean
    val shouldShowTimestamp: Boolean
    override val owner: OwnerData?
    val ziaBaseMetaData: ZiaBaseMetaData?
    override val messageId: String?
    override var hasPrimaryUserRead: Boolean?
    override var timestamp: Long

    var isExpired: Boolean?

    // Copies the bubble-level fields on top of the collection-level ones
    override fun updateMessageBody(data: ChatCollectionData) {
        BaseBubbleDataCopier.copyBubbleFields(this, data)
    }

    /** The copy that bubbles whose contract redeclares [updateMessageBody] run as theirs. */
    object BaseBubbleDataCopier {
    fun copyBubbleFields(bubble: BaseBubbleData, data: ChatCollectionData): Unit = with(bubble) {
        ChatCollectionData.ChatCollectionDataDefaults.updateMessageBody(bubble, data)
        (data as? BaseBubbleData)?.let {
            bubbleLeftIcon = it.bubbleLeftIcon
            bubbleLeftIconPopUp = it.bubbleLeftIconPopUp
            bubbleColor = it.bubbleColor
            bottomContainerData = it.bottomContainerData
            bubbleReactionIcon = it.bubbleReactionIcon
        }
        // The explicit Unit makes the with-block end in Unit, matching the declared return type,
        // since the safe-call let above may yield null.
        Unit
    }
    }
}
