package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.service.LocationImageService

class ShareLocationRepo(chatCoreApiService: LocationImageService) : ChatSDKBaseRepo() {
  val locationService = chatCoreApiService

  /**
   * No try block wraps this call, so error handling is left to apiCall and the caller.
   */
  suspend fun getLocationImage(lat: Double, long: Double, convId: String?) = apiCall {
    val baseUrl = ""
    locationService.getLocationImage(if (baseUrl == "") "user/users/location" else arrayOf(baseUrl, "user/users/location").joinToString("/"), lat, long, convId)
  }
}
