/*
 * Keeps a chat service plus two mutable LiveData holders that carry CSAT submission and CSAT form
 * responses to observers.
 */
package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.response.CSATForm
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService

class CsatRepo(private val chatCoreApiService: ChatService) : ChatSDKBaseRepo() {
    /**
     * Each value is a ChatCoreBaseResponse, so a success and an error reach observers as one type.
     */
    val submitCsatResult = MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()
    val csatFormResult = MutableLiveData<ChatCoreBaseResponse<CSATForm>>()
}
