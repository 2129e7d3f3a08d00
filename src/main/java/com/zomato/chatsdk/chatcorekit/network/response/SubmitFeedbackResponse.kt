/*
 * Wraps the service's submitCsat call so that apiCall in submitFeedback can run it; the raw
 * Retrofit response comes back without any status check.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse

import retrofit2.Response

internal suspend fun ChatSDKMainActivityRepo.submitFeedbackResponse(submitCSATResponse: SubmitCSAT):
        Response<SubmitCSATResponse> {

    return chatCoreApiService.submitCsat(
        submitCSATResponse
    )
}
