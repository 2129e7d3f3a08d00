package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.repositories.shared.UploadMediaRepository

/**
 * The new-ticket screen's repository (NewTicketActivityVM takes it): the chat's settings, the form a
 * new ticket asks to fill, and the raise of a ticket with the form's answers; the form's files go
 * through [UploadMediaRepository].
 */
interface NewTicketRepo : UploadMediaRepository {
    suspend fun getAppConfig(): ChatCoreBaseResponse<AppConfigResponse>
    suspend fun getNewTicketForm(): ChatCoreBaseResponse<NewTicketFormApiData>
    suspend fun raiseTicket(params: ArrayList<*>): ChatCoreBaseResponse<RaiseTicketResponse>
}
