/*
 * Builds the chat window's rows from the messages held in ChatSDKMainActivityRepo. Server
 * messages, failed sends kept on the device and newly typed texts each become bubble data: text
 * bubbles, bot bubbles or bot image bubbles. Each bubble is wrapped in a MessageSectionItem and
 * passed to repo.findPreviousSection. buildChatItems then reads the repo's day sections back,
 * orders them, inserts day headers and marks where each owner's run of bubbles ends. The repo is
 * the only shared state, so the rows reflect whatever was added before buildChatItems runs.
 * Building outgoing bubbles needs ChatSdkManager to hold a chat token.
 */
package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleData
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
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import com.zomato.chatsdk.utils.getOwnerNameColor
import com.zomato.chatsdk.utils.getSenderBubbleColor
import com.zomato.chatsdk.utils.getSenderTextColor
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody as MessageBody2
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatcorekit.network.response.ZiaBotCardSegmentContentResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaMessageData
import com.zomato.chatsdk.chatuikit.data.InteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.data.ZiaCardItem
import com.zomato.chatsdk.chatuikit.data.ZiaCardItemContent
import com.zomato.chatsdk.chatuikit.data.ZiaCardNonInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildContent
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildOptions
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.ChatUiMapper.formatTimeLabel
import com.zomato.chatsdk.repositories.data.FailedMessageEntity
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.utils.getDeliveryStatusColor
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.chatsdk.chatuikit.data.OwnerType as OwnerType2
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.getItemOrNull
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Collections

/**
 * The class holds nothing but the repo; every method reads or changes state through it.
 */
class ChatWindowCurator(val repo: ChatSDKMainActivityRepo) {

    /** The window's rows: the day headers with each day's bubbles. */
    fun getUniversalRvDataList(): List<UniversalRvData> = buildChatItems()

    /** Keeps the server's messages as bubbles (the user's own on the sender's side); how many were new. */
    fun addMessages(messages: List<MessageBody2>): Int = messages.count { body ->
        val userId = BasePreferencesManager.getString("chat_sdk_user_id", "")
        // A message counts as the user's own only when its sender id is present and equals the id
        // stored under chat_sdk_user_id, which is read again for each message.
        val mine = body.senderInfo?.senderId != null && body.senderInfo.senderId == userId
        // Missing sender details fall back to client id -1 and an empty owner id.
        val owner = OwnerData(if (mine) OwnerType2.SENDER else OwnerType2.RECEIVER, body.senderInfo?.senderClientId ?: -1,
            body.senderInfo?.senderId ?: "", ownerName = body.senderInfo?.name?.let { TextData(it) })
        // A message without a timestamp gets the current time, which then decides both its day
        // section and its time label.
        val time = body.timestamp ?: System.currentTimeMillis()
        // The text comes from the JSON content: an object gives its text field, a primitive gives
        // its string and anything else gives its JSON form; for example, {"text":"hi"} yields hi
        // and [1,2] yields [1,2].
        val text = body.content?.data?.let { if (it.isJsonObject) it.asJsonObject.get("text")?.asString else if (it.isJsonPrimitive) it.asString else it.toString() }
        val zia = body.content?.parsedData as? ZiaMessageData
        // Content parsed as ZiaMessageData becomes a bot bubble, and anything else becomes a text
        // bubble. The id is messageId, then internalMessageId, then empty. Only the user's own
        // bubbles get the sender color, and read state is kept only for other people's messages.
        val bubble = if (zia != null) getZiaBubble(zia, body.messageId ?: body.internalMessageId ?: "", body.internalMessageId, owner, time)
        else TextBubbleData(TextData(text), body.messageId ?: body.internalMessageId ?: "", body.internalMessageId,
            owner, time, formatTimeLabel(time), bubbleColor = if (mine) getSenderBubbleColor() else null,
            hasPrimaryUserRead = body.hasPrimaryUserRead.takeIf { !mine },
            replyData = body.parentMessage?.let { parent ->
                ReplyData(parent.internalMessageId.orEmpty(), OwnerData(if (parent.senderInfo?.senderId == userId) OwnerType2.SENDER else OwnerType2.RECEIVER,
                    parent.senderInfo?.senderClientId ?: -1, parent.senderInfo?.senderId.orEmpty(), ownerName = parent.senderInfo?.name?.let { TextData(it) }),
                    TextData(parent.text, maxLines = 2))
            })
        // A message the window already holds (one this user sent) only learns its server id.
        if (body.messageId != null && repo.hasMessage(body.messageId)) {
            body.internalMessageId?.let { repo.updateMessage(body.messageId, it) }
            // Returning false keeps a known message out of the count, even though a bubble was
            // built for it.
            false
        } else repo.findPreviousSection(MessageSectionItem(bubble)) != null
    }

    /**
     * A bot message's bubble: its title and labels, its cards (key-value rows and labels) and the
     * options it offers, shown until the user has answered it; with a picture, the bot's image bubble.
     */
    fun getZiaBubble(zia: ZiaMessageData, messageId: String, internalMessageId: String?, owner: OwnerData, time: Long): ZiaBaseChatBubbleDataInterface {
        // Each card becomes a non-interactive child: its key-value rows come from segments holding
        // both a key and a value, its label is the first text segment, and its type is the first
        // segment's type or else card.
        val cards = zia.cards.orEmpty().map { card ->
            val segments = card.segments.orEmpty()
            val pairs = segments.mapNotNull { (it.content as? ZiaBotCardSegmentContentResponse)?.let { pair -> if (pair.key != null && pair.value != null) ZiaCardItemContent(pair.key, pair.value) else null } }
            val label = segments.firstNotNullOfOrNull { it.content as? TextData }
            ZiaInteractiveChildData(ZiaCardNonInteractiveType(cardType = segments.firstOrNull()?.type ?: InteractiveType.card, cardContent = ZiaCardItem(card.margin, pairs, label)),
                ZiaInteractiveChildData.DEFAULT_ID_FOR_CARD, ZiaInteractiveChildData.DEFAULT_VALUE_ID_FOR_CARD, ZiaInteractiveChildContent(emptyList()), null)
        }
        // Each option keeps its type, defaulting to normal, and its valueId, defaulting to its id
        // as text.
        val options = zia.options.orEmpty().map {
            ZiaInteractiveChildData(ZiaNormalInteractiveType(it.type ?: InteractiveType.normal), it.id, it.valueId ?: it.id.toString(),
                ZiaInteractiveChildContent(it.labels.orEmpty()), null)
        }
        // With an image, the method returns here, keyed by internalMessageId or else messageId.
        // Options stay visible only while answered is not true and at least one card or option
        // exists, with cards listed before options; for example, answered null with two options
        // shows both.
        zia.image?.let { image ->
            return ZiaImageChatBubbleData(image = image, key = internalMessageId ?: messageId, shouldDownload = true, mainTitle = zia.title, type = "zia",
                topLevelMessages = zia.topLevelMessages,
                interactiveChildOptions = ZiaInteractiveChildOptions(zia.answered != true && (options.isNotEmpty() || cards.isNotEmpty()), cards + options),
                messageId = messageId, internalMessageId = internalMessageId, owner = owner, timestamp = time, timeData = formatTimeLabel(time),
                ziaBaseMetaData = ZiaBaseMetaData(0, internalMessageId, true, null))
        }
        // Without an image, the same title, messages and children go into a plain bot bubble.
        return ZiaBaseChatBubbleData(mainTitle = zia.title, type = "zia", topLevelMessages = zia.topLevelMessages,
            interactiveChildOptions = ZiaInteractiveChildOptions(zia.answered != true && (options.isNotEmpty() || cards.isNotEmpty()), cards + options),
            messageId = messageId, internalMessageId = internalMessageId, owner = owner, timestamp = time, timeData = formatTimeLabel(time),
            ziaBaseMetaData = ZiaBaseMetaData(0, internalMessageId, true, null))
    }

    /** Shows the messages kept on the device that failed to send; how many were added. */
    fun addFailedMessages(failed: List<FailedMessageEntity>): Int = failed.count {
        // A stored entry whose JSON does not parse, or that has no text, is skipped and not
        // counted.
        val text = ChatUtils2.fromJson(it.message, TextMessageQueueData::class.java)?.text ?: return@count false
        val bubble = getSendingTextBubble(text, it.messageId, null)
        // The stored send time replaces the current time that sendMessage set, so the bubble sorts
        // and labels at its original time; it keeps sendMessage's SENDING status.
        bubble.timestamp = it.timestamp
        bubble.timeData = formatTimeLabel(it.timestamp)
        repo.findPreviousSection(MessageSectionItem(bubble)) != null
    }

    /** The bubble of a text the user is sending, as sendMessage builds it. */
    fun getSendingTextBubble(message: String, messageId: String, data: SendingMessageClientData?): TextBubbleData =
        sendMessage(message, messageId, data)


    /**
     * Works in two passes: the first lays out headers and items in order, then the grouping flags
     * are set, since they need each row's successor and so need the whole list.
     */
    fun buildChatItems(): ArrayList<UniversalRvData> {
        val allSections = repo.getAllSections().sorted()
        val combinedList = ArrayList<UniversalRvData>()

        allSections.forEachIndexed { daySectionIndex: Int, daySection: MessageDaySection ->
            //displays date header if the chat-config flag is not provided or is true
            if(ChatConfig.chatWindowConfig?.shouldDisplayDaySectionHeader != false){
                //only the first day section is opened by default
                val shouldDefaultOpen = daySectionIndex == DEFAULT_INDEX
                val headerItem = ChatSectionHeaderData(TextData(daySection.timestamp.formatDateLabel()), shouldDefaultOpen)
                combinedList.add(headerItem)
            }

            // Each item adds its collection data first, followed by its snippets in their own
            // order.
            // By time, so an older page fetched later comes above what was shown.
            daySection.items.sortedBy { it.chatCollectionData.timestamp }.forEach {
                // An item with null snippets adds only its collection data.
                combinedList.add(it.chatCollectionData)
                it.snippets?.let { snippets ->
                    combinedList.addAll(snippets)
                }
            }
        }

        // A bubble ends its collection unless the next row is a bubble with an equal owner,
        // compared with ==. For example, rows A(X), B(X), C(Y) give A false, B true and C true,
        // and a header or snippet after a bubble also ends it.
        combinedList.forEachIndexed { position, item ->
            if (item is BaseBubbleData) {
                item.isLastMessageInCollection = when {
                    getItemOrNull(position + 1, combinedList) is BaseBubbleData ->
                        !((getItemOrNull(position + 1, combinedList) as? BaseBubbleData)?.owner == item.owner && position != combinedList.size - 1)

                    else -> true
                }
                // Only a bubble in the final row is marked last in the window; if the list ends
                // with a non-bubble row, no bubble gets this mark.
                item.isLastMessageInWindow = position == combinedList.size - 1
            }
        }

        return combinedList
    }

    companion object ChatWindowCuratorCompanion {

        /**
         * Index of the day section that buildChatItems opens by default, which is the first one
         * after sorting.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Builds the bubble for text the user sends now, stamped with the current time and SENDING
         * status. Read ticks and timestamps show unless ChatConfig turns them off explicitly. A
         * null or blank owner name gives no sender name, and the !! throws when no chat token is
         * set.
         */
        fun sendMessage(message: String, messageId: String, data: SendingMessageClientData?): TextBubbleData {
            val messageCreateTime = System.currentTimeMillis()
            val shouldShowBluetick = ChatConfig.chatWindowConfig?.blueTickDisplayEnabled != false
            val enableTimeStamp = ChatConfig.chatWindowConfig?.timestampDisplayEnabled != false
            val senderName = data?.ownerName?.takeIf { it.isNotBlank() }?.let {
                TextData(text = data?.ownerName, color = getOwnerNameColor())
            }
            val textData = TextData(message, getSenderTextColor(), null, null, null, null, null, null, null, null, null, null, null, 1, 2)
            val customBackgroundColor = getSenderBubbleColor()
            val ownerType = OwnerType.SENDER
            val chatToken = ChatSdkManager.getChatToken()!!
            // The client id comes from chat_sdk_client_id with -1 as the default, and the owner id
            // is the token's userId or else empty.
            val owner = OwnerData(ownerType, BasePreferencesManager.getInt("chat_sdk_client_id", -1), chatToken.userId ?: "", ownerName = senderName)
            return TextBubbleData(textData, messageId, null, owner, messageCreateTime, formatTimeLabel(messageCreateTime),
                DeliveryStatus.SENDING, getDeliveryStatusColor(DeliveryStatus.SENDING), bubbleColor = customBackgroundColor,
                shouldShowReadStatus = shouldShowBluetick, shouldShowTimestamp = enableTimeStamp)
        }

        /**
         * Flattens a reply into the fields stored with an outgoing message; the thumbnail url and
         * left icon code are null when absent.
         */
        fun toReplyMessageData(data: ReplyData): ReplyMessageData = with(data){
            ReplyMessageData(internalMessageId ,message.text, thumbImage?.url, leftIcon?.code,
                sender.ownerName?.text, sender.ownerId, sender.ownerClientId)
        }

        fun processMessageBody(
            messageBody: MessageBody
        ) {
            // Passes the sender's id and client id, with the current token, to
            // ChatUtils.updateSessionId; the !! throws when no chat token is set.
            ChatUtils.updateSessionId(messageBody.senderInfo?.senderId, messageBody.senderInfo?.senderClientId, ChatSdkManager.getChatToken()!!)
        }
    }
}
