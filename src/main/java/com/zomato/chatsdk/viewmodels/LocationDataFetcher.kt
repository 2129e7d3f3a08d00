/*
 * Fetches a location image URL for one latitude and longitude and publishes it to the view model's
 * locationLiveData. Observers first get a loading state, then either a success that wraps
 * SendLocationData or a failure that passes on the repository's status, error and metadata.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.LocationImageResponse
import com.zomato.chatsdk.repositories.data.SendLocationData

class LocationDataFetcher (
    private val viewModel: SendLocationViewModel,
    private val lat: Double,
    private val long: Double
) {
  
  /**
   * This must be called from a coroutine; since it uses postValue, it can run off the main thread.
   */
  suspend fun run() {
    val liveData = viewModel.locationLiveData
    liveData.postValue(ChatCoreBaseResponse.loading())
    val result = viewModel.repository.getLocationImage(lat, long, viewModel.chatId)
    val response = when (result.status) {
      ChatCoreApiStatus.SUCCESS -> {
        // A null body or url stays null, because toString is only called on a non-null url.
        val url = (result.body as LocationImageResponse?)?.url?.toString()
        ChatCoreBaseResponse<SendLocationData>(
            ChatCoreApiStatus.SUCCESS,
            SendLocationData(url, lat, long),
            null,
            null
        )
      }
      else -> {
        // Any status other than SUCCESS keeps the repository's status, error and metaData but
        // drops the body.
        ChatCoreBaseResponse<SendLocationData>(
            result.status,
            null,
            result.error,
            result.metaData
        )
      }
    }
    liveData.postValue(response)
  }
}
