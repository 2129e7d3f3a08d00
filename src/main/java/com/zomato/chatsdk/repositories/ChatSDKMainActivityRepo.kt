package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import com.zomato.chatsdk.repositories.dao.FailedMessageDao
import com.zomato.chatsdk.repositories.data.FailedMessageEntity
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ChatSDKMainActivityRepo(
    private val chatCoreApiService: ChatService
) : ChatSDKBaseRepo() {

    private var messageDao: FailedMessageDao? = null
    private val getMessageLiveData: MutableLiveData<Pair<Boolean, ChatCoreBaseResponse<GetMessageResponse>>> = MutableLiveData()

    // Prefixes the endpoint with the base path when one is set
    private fun getApiEndPoint(path: String): String {
        val basePath = ""
        return if (basePath != "") arrayOf(basePath, path).joinToString("/") else path
    }

    suspend fun callGetPubSubConfig() {
        apiCall { chatCoreApiService.getPubSubConfig() }
    }

    suspend fun callGetPollMessages() {
        // Setting LiveData.value must happen on the main thread, so callers of this suspend
        // function have to resume on it.
        getMessageLiveData.value = Pair(false, ChatCoreBaseResponse.loading())
        try {
            val url = getApiEndPoint("user/users/pollmessages")
            val internalMessageId: String? = null
            val response = apiCall {
                // Polls from offset 0; the flag is true whenever no message id is passed.
                chatCoreApiService.getMessage(url, 0, internalMessageId == null, internalMessageId, null)
            }
        } catch (e: Exception) {
            getMessageLiveData.value = Pair(false, ChatCoreBaseResponse.createNonBackendError(e.toString()))
        }
    }

    fun deleteAllFailedMessage() {
        // Runs in a new IO scope not tied to the caller, so this returns before the delete
        // finishes and a no-op occurs while messageDao is null.
        CoroutineScope(Dispatchers.IO).launch {
            messageDao?.deleteAll()
        }
    }

    suspend fun refreshMediaUrlForMessageId(internalMessageId: String, conversationId: String) {
        apiCall {
            val url = getApiEndPoint("user/media/getUrl")
            chatCoreApiService.getMediaUrl(url, conversationId, internalMessageId)
        }
    }

    fun saveFailedMessage(
        sendMessageQueueData: SendMessageQueueData,
        clientId: Int,
        conversationId: String,
        userId: String
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // The save is dropped without notice if any required field of the queued message is
            // null, or if no DAO is set; no row is written.
            val message = sendMessageQueueData.message ?: return@launch
            val messageType = sendMessageQueueData.message_type ?: return@launch
            val dataMessageId: String = sendMessageQueueData.messageId ?: return@launch
            val version: Int = sendMessageQueueData.version ?: return@launch
            val dao = messageDao ?: return@launch
            ChatUtils2.toJson(message)
            sendMessageQueueData.replyMessage?.let { ChatUtils2.toJson(it) }
            sendMessageQueueData.sendingMessageClientInfo?.let { ChatUtils2.toJson(it) }
            // The timestamp records when the failure was saved, not when the message was first
            // sent.
            val failedMsg = FailedMessageEntity(
                "",
                clientId,
                conversationId,
                version,
                messageType,
                dataMessageId,
                userId,
                System.currentTimeMillis(),
                null,
                null
            )
            dao.insert(failedMsg)
        }
    }

}
