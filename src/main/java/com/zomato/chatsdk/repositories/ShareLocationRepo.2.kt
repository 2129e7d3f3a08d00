package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.service.LocationImageService

class ShareLocationRepo(
	private val locationService: LocationImageService,
): ChatSDKBaseRepo() {
	suspend fun getLocationImage(
		latitude: Double,
		longitude: Double,
		address: String,
	) {
		// Every exception in this block is logged under the location endpoint and not rethrown to
		// the caller.
		try {
			val response = apiCall { locationService.getLocationImageResponse(latitude, longitude, address) }
			// Only a successful response carrying a non-empty image url is accepted
			response.body?.let {
				if (it.success == true && !it.url.isNullOrEmpty()) handleResponse(response)
			}
			throw Exception(response.toString())
		} catch (e: Exception) {
			logException(
				queryParams = "user/users/location",
				e = e
			)
		}
	}
}
