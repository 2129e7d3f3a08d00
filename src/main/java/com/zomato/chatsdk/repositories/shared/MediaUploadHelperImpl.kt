package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.PartFile
import com.zomato.chatsdk.chatcorekit.network.request.PartFileBody
import com.zomato.chatsdk.chatcorekit.network.service.BaseChatService
import com.zomato.chatsdk.utils.ChunkedRequestBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Two services are used: the core API one for the initiate and part JSON calls, the normal client
 * one for raw PUTs.
 */
class MediaUploadHelperImpl(
  private val chatCoreApiService: BaseChatService,
  private val chatNormalClientService: BaseChatService,
) {

  suspend fun uploadMediaFile(job: Job, scope: CoroutineScope, mediaFiles: ArrayList<MediaFile>) {

    initiateUpload(mediaFiles)
  }

  private suspend fun initiateUpload(mediaFiles: List<MediaFile>) =
    chatCoreApiService.initiateUpload("user/media/initiateUpload", MediaFileBody(mediaFiles))

  private suspend fun uploadPart(parts: Pair<Sequence<ByteArray>, List<PartFile>>) =
    chatCoreApiService.uploadPart("user/media/uploadPart", PartFileBody(parts.second))

  /**
   * With no mediaFile the body is sent with a null content type.
   */
  private suspend fun putRaw(
    url: String,
    bytes: ByteArray,
    mediaFile: MediaFile?
  ): Response<ResponseBody> =
    chatNormalClientService.putRaw(
      url,
      ChunkedRequestBody(bytes, mediaFile?.contentType)
    )

}
