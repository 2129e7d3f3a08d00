package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A bubble of HTML: shown rendered from [htmlString], or, when [htmlText] is set, as that text cut
 * to [maxLines] lines with a button that opens the whole content.
 */
data class WebViewBubbleData(
    @Expose @SerializedName("html_text") val htmlText: String? = null,
    @Expose @SerializedName("html_string") val htmlString: String? = null,
    @Expose @SerializedName("max_lines") val maxLines: Int? = null,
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
    override val shouldShowReadStatus: Boolean = false,
    override val shouldShowTimestamp: Boolean = true,
    /** Its plain text, and the media it carries. */
    val text: TextData = TextData(),
    val mediaList: List<com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData>? = null,
) : BaseBubbleData
