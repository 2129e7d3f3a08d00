package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatuikit.chatwindow.MessageDaySection
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatSectionHeaderData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.formatDateLabel
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.getMessageBgColor
import com.zomato.chatsdk.utils.getMessageTextColor
import com.zomato.chatsdk.utils.getSenderNameColor
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Collections

class ChatWindowCurator(private val repo: ChatSDKMainActivityRepo) {

    fun buildChatItems(): ArrayList<UniversalRvData> {
        Collections.sort(repo.allSections)
        val combinedList = ArrayList<UniversalRvData>()

        repo.allSections.forEachIndexed { daySectionIndex: Int, daySection: MessageDaySection ->
            //displays date header if the chat-config flag is not provided or is true
            if(ChatConfig.chatWindowConfig?.shouldDisplayDaySectionHeader != false){
                //only the first day section is opened by default
                val shouldDefaultOpen = daySectionIndex == DEFAULT_INDEX
                val headerItem = ChatSectionHeaderData(formatDateLabel(daySection.timestamp), shouldDefaultOpen)
                combinedList.add(headerItem)
            }

            // Each item adds its collection data first, followed by its snippets in their own
            // order.
            daySection.items.forEach {
                combinedList.add(it.chatCollectionData)
                it.snippets?.let { snippets ->
                    combinedList.addAll(snippets)
                }
            }
        }

        // This runs as a second pass because each flag depends on the item after it in the
        // finished list.
        combinedList.forEachIndexed { position, item ->
            if (item is BaseBubbleData) {
                // A bubble closes its collection when the next item is not a bubble (a header, a
                // snippet or the end of the list) or comes from another owner. Example: with
                // bubbles A, A, B the flags are false, true, true.
                item.isLastMessageInCollection = when {
                    getItemOrNull(position + 1, combinedList) is BaseBubbleData ->
                        !((getItemOrNull(position + 1, combinedList) as? BaseBubbleData)?.owner == item.owner && position != combinedList.size - 1)

                    else -> true
                }
                // Only the final element of the whole list can get true.
                item.isLastMessageInWindow = position == combinedList.size - 1
            }
        }

        return combinedList
    }

    companion object ChatWindowCuratorCompanion {

        const val DEFAULT_INDEX = 0

        fun sendMessage(message: String, messageId: String, data: SendingMessageClientData?) {
            val messageCreateTime = System.currentTimeMillis()
            // Blue ticks and timestamps stay on unless the config flag is explicitly false.
            val shouldShowBluetick = ChatConfig.chatWindowConfig?.blueTickDisplayEnabled != false
            val enableTimeStamp = ChatConfig.chatWindowConfig?.timestampDisplayEnabled != false
            // The sender name is only built when ownerName is not blank.
            val senderName = data?.ownerName?.takeIf { it.isNotBlank() }?.let {
                TextData(text = data?.ownerName, colorData = getSenderNameColor())
            }
            val textData = TextData(message, getMessageTextColor(), null, null, null, null, null, null, null, null, null, null, null, 1, 2)
            val customBackgroundColor = getMessageBgColor()
            val ownerType = OwnerType.SENDER
            // Throws if no chat token has been set.
            val chatToken = ChatSdkManager.getChatToken()!!
        }

        fun toReplyMessageData(data: ReplyData): ReplyMessageData = with(data){
            // The thumbnail URL, left-icon code and sender name may be null; the other fields are
            // copied as they are.
            ReplyMessageData(internalMessageId ,message.text, thumbImage?.url, leftIcon?.get_code(),
                sender.ownerName?.text, sender.ownerId, sender.ownerClientId)
        }

        fun processMessageBody(
            messageBody: MessageBody
        ) {
            // Throws when no chat token is set, and either sender id may be passed as null.
            ChatUtils.updateSessionId(messageBody.senderInfo?.senderId, messageBody.senderInfo?.senderClientId, ChatSdkManager.getChatToken()!!)
        }
    }
}
