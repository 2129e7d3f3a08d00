/*
 * Returns the raw Retrofit response of the ticket service's app-config request to the new-ticket
 * repository, with no extra handling.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import retrofit2.Response

internal suspend fun NewTicketActivityRepo.callGetAppConfigResponse(
    service: TicketService
): Response<AppConfigResponse> {
    return service.getAppConfig()
}
