/*
 * Implements MediaDownloadHelper by handing downloads to a ChatService. The overridden
 * downloadFile returns the raw Retrofit response, with no retry and no status conversion.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import okhttp3.ResponseBody
import retrofit2.Response

class MediaDownloadHelperImpl(private val chatNormalClientService: ChatService) :
  MediaDownloadHelper {
  /**
   * Passes the path straight to the service, so a caller gets the response as is, including error
   * codes.
   */
  override suspend fun downloadFile(path: String): Response<ResponseBody> =
    chatNormalClientService.downloadFile(path)

    suspend fun downloadFile(): ChatCoreBaseResponse<*>? {
        val url: String? = null
        return ChatCoreBaseResponse.baseResponseTypeConverterWithRetry({
            chatNormalClientService.downloadFile(url)
        }, 3)
    }
}
