/*
 * Loads a conversation's participants and reports each stage through participantsResult: first a
 * loading state, then the tracked API result, or a non-backend error built from any thrown
 * exception.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse

internal suspend fun ParticipantsRepo.getParticipantInfo(conversationId: String) {
    try {
        // Loading is posted before the request, so observers see it even if the call then throws.
        participantsResult.postValue(ChatCoreBaseResponse.loading())
        apiCall { getParticipantInfoResponse(apiService, conversationId) }.let {
            ChatApiTracking.trackApiResponse(it)
            participantsResult.postValue(it)
        }
    } catch (e: Exception) {
        participantsResult.postValue(
            ChatCoreBaseResponse.createNonBackendError(
                e.toString()
            )
        )
        ChatApiTracking.trackApiFailure("alpha/group/participants", e)
    }
}
