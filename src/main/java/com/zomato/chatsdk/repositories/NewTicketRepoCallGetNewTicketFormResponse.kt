package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.NewTicketFormApiData
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import retrofit2.Response

/**
 * Fetches the new-ticket form unchecked. Exceptions reach the caller, which must inspect success
 * and body.
 */
internal suspend fun NewTicketActivityRepo.callGetNewTicketFormResponse(
    service: TicketService
): Response<NewTicketFormApiData> {
    // The path is prefixed with the base path only when one is set
    val url = if ("" != "") arrayOf("", "user/users/form").joinToString("/") else "user/users/form"
    return service.getNewTicketForm(url)
}
