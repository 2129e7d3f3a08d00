/*
 * Joins the Zia bubble contract with the common image bubble contract, so one object carries both
 * the Zia fields (buttons, title, type, ttl) and the image fields (media metadata, image,
 * location, download and processing flags, local media type, network state). Every member here is
 * an override: each is declared in a supertype and restated in one place. No new members are
 * added.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

interface ZiaImageChatBubbleDataInterface:
    ZiaBaseChatBubbleDataInterface, ImageBubbleCommonDataInterface {
    /**
     * Nullable and mutable, so the download decision can stay undecided or change after creation.
     */
    override var shouldDownload: Boolean?
    override val buttonsData: List<ButtonData>?
    override val interactiveChildOptions: ZiaInteractiveChildOptions?
    override var bubbleReactionIcon: BaseReactionData?
    override var timestamp: Long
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
    override val mainTitle: TextData?
    override var type: String
    override val topLevelMessages: List<ZiaLabelText>?
    override val ttl: Long
    override val imageBubbleMetaData: MediaMetaData?
    override var image: ImageData?
    override val locationLatitude: Double?
    override val locationLongitude: Double?
    override var processed: Boolean
    override var isLastMessageInWindow: Boolean?
    override var isLastMessageInCollection: Boolean?
    override var isExpired: Boolean?

    override val key: String
    /**
     * Unlike most fields here, the media type and network state are non-null and read-only.
     */
    override val localMediaType: LocalMediaType
    override val imageNetworkState: ImageNetworkState

    /**
     * Declared again so that one implementation satisfies both supertypes' declarations at once.
     */
    override fun updateMessageBody(chatCollectionData: ChatCollectionData)
    override fun compareTo(other: ChatCollectionData): Int
}
