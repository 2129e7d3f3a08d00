/*
 * Submits a CSAT rating through the repo's apiCall wrapper, tracks the reply and posts it to
 * csatLiveData for observers.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT

import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

internal suspend fun ChatSDKMainActivityRepo.submitFeedback(submitCSATResponse: SubmitCSAT) {
    try {
        val response = apiCall { submitFeedbackResponse(submitCSATResponse) }
        ChatApiTracking.trackApiResponse(response)
        csatLiveData.postValue(response)
    } catch (e: Exception) {
        // If anything throws, observers still get a value: a non-backend error carrying the
        // exception's text, posted before the failure is tracked against the csat path.
        csatLiveData.postValue(ChatCoreBaseResponse.createNonBackendError(e.toString()))
        val baseDomain = ""
        // The path is prefixed with the base domain only when one is set
        ChatApiTracking.trackApiFailure(
            if (baseDomain != "") arrayOf(baseDomain, "user/users/csat").joinToString("/") else "user/users/csat",
            e
        )
    }
}
