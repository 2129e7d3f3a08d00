package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/** A voice note bubble: the note's file and cache key, its metadata (duration), the controls' colour and whether it is downloading. */
data class AudioBubbleData(
    override var path: String,
    override val key: String? = null,
    override val audioMetaData: MediaMetaData? = null,
    override val controlsColorData: ColorData? = null,
    override var isDownloading: Boolean = false,
    override val messageId: String? = null,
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
    /** The note's caption, if it has one. */
    val text: TextData = TextData(),
) : AudioBubbleDataInterface
