/*
 * Converts server and configuration data into the chat UI kit's models: the header, the input
 * box's colors and settings, a message's time label and the typing bubble. The input mappers are
 * extensions on nullable receivers. A missing response still gives a model whose own fields are
 * null, while its ChatConfig colors are filled in. ChatConfig is read on each call and never
 * cached here.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatcorekit.network.response.MessageInputBoxColor
import com.zomato.chatsdk.chatcorekit.network.response.MessageInputSnippetConfig
import com.zomato.chatsdk.chatuikit.data.ActionableIcon
import com.zomato.chatsdk.chatuikit.data.ChatHeaderType1Data
import com.zomato.chatsdk.chatuikit.data.TypingBubbleData
import com.zomato.chatsdk.chatuikit.data.colorData.MessageInputSnippetColors
import com.zomato.chatsdk.chatuikit.data.colorData.MessageInputSnippetUiConfig
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChatUiMapper {

    private const val TIMESTAMP_LABEL_FORMAT = "h:mm a"

    /**
     * The fields are copied by position; a null rightIcons becomes an empty mutable list, so the
     * header always gets a list.
     */
    fun toChatHeaderType1Data(data: ChatHeaderData) : ChatHeaderType1Data{
        return with(data){
            ChatHeaderType1Data(
                title,
                subtitle,
                profileImage,
                rightIcons?.map {
                    ActionableIcon(it.icon, it.iconAction)
                }?.toMutableList() ?: mutableListOf(),
                bottomRadius,
                topRadius,
                tagData
            )
        }
    }

    /**
     * The first seven colors come from the receiver and are null when it is null; the rest come
     * from ChatConfig, and the outgoing message's vertical separator color fills two of those
     * slots.
     */
    fun MessageInputBoxColor?.toInputSnippetColors(): MessageInputSnippetColors =
        MessageInputSnippetColors(
            this?.placeHolderColor,
            this?.textColor,
            this?.bgColor,
            this?.inputBgColor,
            this?.leftIconColor,
            this?.rightIconColor,
            this?.previewIconColor,
            ChatConfig.colorConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
            ChatConfig.colorConfig?.messaging?.outgoingMessage?.verticalSeparatorColor,
            ChatConfig.colorConfig?.windowComponents?.replyContainer?.cancelIconColor,
            ChatConfig.colorConfig?.windowComponents?.messageInputBox?.cursorColor,
            ChatConfig.colorConfig?.windowComponents?.replyContainer?.usernameColor,
            ChatConfig.colorConfig?.windowComponents?.replyContainer?.textColor
        )

    /**
     * The bottom text goes to ZTextData.create centered in sushi_grey_600; every other field is
     * null when the receiver is null.
     */
    fun MessageInputSnippetConfig?.toInputSnippetUiConfig(): MessageInputSnippetUiConfig =
        MessageInputSnippetUiConfig(
            this?.sendMessageCharLimit,
            this?.shouldShowCharCount,
            this?.maxInputLines,
            this?.minInputLines,
            ZTextData.create(
                10, this?.bottomText,
                alignment = "center",
                textColor = R.color.sushi_grey_600
            )
        )

    /**
     * Renders epoch milliseconds as an English 12-hour clock in the default time zone, so 13:05
     * becomes 1:05 PM; each call builds its own SimpleDateFormat, because that class is not
     * thread-safe.
     */
    fun formatTimeLabel(timestamp: Long): TextData {
        val isoDate = SimpleDateFormat(TIMESTAMP_LABEL_FORMAT, Locale.ENGLISH)
            .format(Date(timestamp))

        return TextData(
            isoDate,
            ChatConfig.colorConfig?.messaging?.outgoingMessage?.timeLabelColor,
            null, null, null, null, null, null, null, null, null, null, null,
            1,
            2
        )
    }

    /**
     * Returns null unless both the owner image and the typing animation are configured, so a
     * half-configured typing bubble counts as absent.
     */
    fun getTypingBubbleData(): TypingBubbleData? {
        val typingBubble = ChatConfig.chatWindowConfig?.typingBubble
        val avatar = typingBubble?.ownerImage
        val animation = typingBubble?.typingAnimation
        return if (avatar != null && animation != null) TypingBubbleData(avatar, animation) else null
    }

}
