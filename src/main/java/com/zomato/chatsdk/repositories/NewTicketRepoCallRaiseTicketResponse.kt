/*
 * Builds a raise-ticket request from the user's form responses and sends it through the ticket
 * service, returning the Retrofit response unchanged for the caller to check.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.request.FormResponse
import com.zomato.chatsdk.chatcorekit.network.request.RaiseTicketRequest
import com.zomato.chatsdk.chatcorekit.network.response.RaiseTicketResponse
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import retrofit2.Response

internal suspend fun NewTicketActivityRepo.callRaiseTicketResponse(
    service: TicketService, formResponse: List<FormResponse>
): Response<RaiseTicketResponse> {
    // The form response list goes into the request body as given, so an empty list is still sent.
    val ticketRequestData = RaiseTicketRequest(formResponse)
    // The path is prefixed with the base path only when one is set
    val url = if ("" != "") arrayOf("", "user/users/raiseTicket").joinToString("/") else "user/users/raiseTicket"
    return service.raiseTicket(url, ticketRequestData)
}
