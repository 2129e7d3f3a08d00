/*
 * Holds a chat service and one mutable LiveData that carries participant-list responses, success
 * or error, to observers.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ParticipantList
import com.zomato.chatsdk.chatcorekit.network.service.ChatService

class ParticipantsRepo(val apiService: ChatService) : ChatSDKBaseRepo() {
    val participantsResult = MutableLiveData<ChatCoreBaseResponse<ParticipantList>>()
}
