/*
 * Fetches a location image for a latitude, a longitude and an optional conversation id. The
 * response is accepted only when its body reports success true and a non-empty url. Any other
 * outcome, including a null body, a false or null flag, or an empty url, is thrown, reported
 * through handleApiError and returned as a non-backend error.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import com.zomato.chatsdk.chatcorekit.network.service.LocationImageService
import kotlin.coroutines.cancellation.CancellationException

class ShareLocationRepo(chatCoreApiService: LocationImageService) : ChatSDKBaseRepo() {
  val locationService = chatCoreApiService

  suspend fun getLocationImage(lat: Double, long: Double, convId: String?): ChatCoreBaseResponse<LocationImageResponse> {
    try {
      val response = apiCall {
        val baseUrl = ""
        locationService.getLocationImage(if (baseUrl == "") "user/users/location" else arrayOf(baseUrl, "user/users/location").joinToString("/"), lat, long, convId)
      }
      // Only a successful response carrying a non-empty image url is accepted
      response.body?.let {
        // success == true treats a null flag as failure; a body with success true and url "" still
        // falls through to the throw.
        if (it.success == true && !it.url.isNullOrEmpty()) {
          unwrap(response)
          return response
        }
      }
      // The exception message is response.toString(), so the returned error text describes the
      // whole rejected response.
      throw Exception(response.toString())
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      handleApiError("user/users/location", e)
      return ChatCoreBaseResponse.createNonBackendError(e.toString())
    }
  }
}
