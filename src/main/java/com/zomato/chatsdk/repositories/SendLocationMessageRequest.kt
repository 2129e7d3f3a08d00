/*
 * Builds a location-type SendMessageRequest from queued location data and sends it through the
 * repo's API service. It returns the raw Retrofit response, so the caller checks success and
 * errors; exceptions thrown by the call are not caught here.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.ParentMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import retrofit2.Response

internal suspend fun ChatSDKMainActivityRepo.sendLocationMessageRequest(
    conversationId: String,
    message: LocationMessageQueueData,
    mID: String,
    sendMessageQueueData: SendMessageQueueData
): Response<SendMessageResponse> {
    // A null caption is sent as an empty string, and clientId is null when no sending-client info
    // is queued.
    return chatCoreApiService.sendMessage(
        SendMessageRequest(
        data = conversationId,
        caption = message.caption ?: "",
        messageId = mID,
        parentMessage = sendMessageQueueData.replyMessage?.internalMessageId?.let {
            // A parent message is attached only when the queued reply has an internal message id;
            // otherwise parentMessage is null.
            ParentMessageRequest(
                it
            )
        },
        type = "location",
        latitude = message.latitude,
        longitude = message.longitude,
        pillId = sendMessageQueueData.pillId,
        clientId = sendMessageQueueData.sendingMessageClientInfo?.clientId
    )
    )
}
