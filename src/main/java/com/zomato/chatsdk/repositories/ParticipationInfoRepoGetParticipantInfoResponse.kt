/*
 * Sends the participants request for one conversation id through the chat service and returns the
 * raw Retrofit response untouched.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import retrofit2.Response

internal suspend fun ParticipantsRepo.getParticipantInfoResponse(service: ChatService, conversationId: String): Response<ParticipantList>{
    return service.getParticipants(conversationId)
}
