/*
 * Acts on the message input's right icon according to its type. The message icon sends the typed
 * text with its reply data. The audio icon only records a tracking event. Every other type does
 * nothing here.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.utils.ChatConfig

internal class ChatWindowRightIconAction(
    val textMessage: String,
    val replyData: ReplyData?,
    val iconType: MessageInputSnippet.RightIconTypes,
    ) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(chatMainWindowFragment: ChatMainWindowFragment) {
        when (iconType) {
            MessageInputSnippet.RightIconTypes.ICON_MESSAGE -> {
                // replyData is passed through as given, null included.
                chatMainWindowFragment.sendText(textMessage, replyData)
            }

            MessageInputSnippet.RightIconTypes.ICON_CAMERA -> {
            }

            MessageInputSnippet.RightIconTypes.ICON_AUDIO -> {
                // The flag is the string "true" only when the voice-to-text config exists and is
                // enabled; a missing config gives "false".
                val isVoiceToTextEnable =
                    (ChatConfig.voiceToTextAttachmentConfig?.isEnabled == true).toString()
                // The event names the audio attachment icon as var1 and the send button attachment
                // icon as the source.
                val eventMetaData = ChatJumboEventMetadata(metaData = mapOf(
                    "var1" to AttachmentIcon.AUDIO.toString(),
                    "source" to "sendButtonAttachmentIcon",
                    "is_voice_to_text" to isVoiceToTextEnable
                ))
                ChatSdkManager.trackEvent(eventMetaData)
            }
            else -> {}
        }
    }
}
