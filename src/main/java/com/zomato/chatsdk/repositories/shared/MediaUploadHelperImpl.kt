/*
 * Uploads media files in parts. One initiate request for all files returns a key and upload id per
 * file. Each file is split into chunks, an uploadPart request returns a url per part, and each
 * chunk is PUT to its url while the quoted ETag headers are collected. Files are matched to
 * initiate results by list position, and chunks to part urls by order. chatCoreApiService carries
 * the API calls and chatNormalClientService the raw PUTs.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatcorekit.network.helpers.MediaUploadedData
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedPart
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.request.PartFile
import com.zomato.chatsdk.chatcorekit.network.request.PartFileBody
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadPartResponse
import com.zomato.chatsdk.chatcorekit.network.service.BaseChatService
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.ChunkedRequestBody
import kotlin.math.ceil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import okhttp3.ResponseBody
import retrofit2.Response

class MediaUploadHelperImpl(
  private val chatCoreApiService: BaseChatService,
  private val chatNormalClientService: BaseChatService,
) {

    suspend fun uploadMediaFile(
        job: Job,
        scope: CoroutineScope,
        mediaInfo: ArrayList<MediaFile>
    ): ArrayList<MediaUploadedData> {
        // Holds one entry per fully uploaded file; a file that fails any step is left out, so the
        // result can be shorter than mediaInfo.
        val uploadsWithStatus = ArrayList<MediaUploadedData>()
        // An empty mediaInfo sends no request, and the resulting null then fails the status check
        // below. Initiation is tried up to 3 times, with token refresh.
        val initiateUploadFileResponse = if (mediaInfo.size > 0) {
            ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(
                {
                    initiateUpload(mediaInfo)
                }, 3)
        } else
            null
        // Nothing is uploaded when initiation fails or job.isActive is false.
        if (initiateUploadFileResponse?.status != ChatCoreApiStatus.SUCCESS || !job.isActive) {
            return uploadsWithStatus
        }


        // Each initiate entry is paired with the MediaFile at the same index; getOrNull gives null
        // when the body has more entries than mediaInfo.
        initiateUploadFileResponse.body?.forEachIndexed { index, uploadResponse ->
            val file = mediaInfo.getOrNull(index)

            val mediaUri = file?.mediaUri
            val key = uploadResponse.key
            val uploadId = uploadResponse.uploadID

            // mediaSplitter yields the chunk sequence and a length; the part count is ceil(length
            // / chunk size). With length 12 and chunk size 5, parts 1, 2, 3 get sizes 5, 5, 2;
            // length 10 gives two parts of 5, since a zero remainder keeps the full chunk size. A
            // null mediaUri or splitter result skips this file.
            val partCount = mediaUri?.let {
                ChatUtils.mediaSplitter(
                    ChatConfig.uploadChunkSize,
                    it
                )
            }?.let {
                val map = ArrayList<PartFile>()
                val responseList = it.second
                for (index in 0 until ceil(
                    responseList / (ChatConfig.uploadChunkSize * 1.0)
                ).toInt()) {
                    val mod = index + 1
                    val remainder = responseList % ChatConfig.uploadChunkSize
                    // Part numbers are 1-based; without a key or upload id no parts are listed.
                    if (key != null && uploadId != null) {
                        map.add(
                            PartFile(
                                key, mod,
                                uploadId,
                                (if (mod == ceil(responseList / (ChatConfig.uploadChunkSize * 1.0)).toInt() && remainder > 0) remainder else ChatConfig.uploadChunkSize).toLong(),
                                null
                            )
                        )
                    }
                }
                // Keeps the chunks next to the part list so one order drives both the uploadPart
                // request and the PUTs.
                Pair(it.first, map)
            } ?: return@forEachIndexed
            // Tried up to 3 times with token refresh; the body's entries are matched to chunks by
            // position in uploadFileParts.
            val partsWithStatus = ChatCoreBaseResponse.baseResponseTypeConverterWithRetryAndRefreshToken(
                {
                    uploadPart(partCount)
                }, 3)

            val eTags = ArrayList<String>()
            val partUploadResponses = uploadFileParts(partsWithStatus.body, partCount.first, file)
            // For a header "abc" in quotes, the split gives an empty string, abc and an empty
            // string, so index 1 is abc; a response with no ETag header adds nothing and the count
            // below falls short.
            partUploadResponses.forEach {
                // The ETag header value is wrapped in quotes
                it.headers()["ETag"]?.split("\"")?.getOrNull(1)?.let { eTag ->
                    eTags.add(eTag)
                }
            }

            // A file completes only if the ETag count equals the part count. ETags go to parts by
            // position, so the i-th part gets the i-th ETag collected.
            val completedMedia = if (eTags.size == partCount.second.size) {
                val uploadedParts = ArrayList<CompleteUploadedPart>()
                var currentIndex = 0
                partCount.second.forEach {
                    uploadedParts.add(
                        CompleteUploadedPart(
                            it.partNumber,
                            eTags.get(currentIndex)
                        )
                    )
                    currentIndex++
                }
                val contentType = file?.contentType
                // Completion uses the MediaFile's own key, not the initiate response's key, and
                // needs both an upload id and a content type.
                file?.key?.let {
                    if (uploadId != null && contentType != null) {
                        MediaUploadedData(
                            it,
                            uploadId,
                            uploadedParts,
                            contentType
                        )
                    } else {
                        null
                    }
                }
            } else null
            completedMedia?.let {
                uploadsWithStatus.add(it)
            }
        }

        return uploadsWithStatus

    }

  private suspend fun initiateUpload(mediaFiles: List<MediaFile>) =
    chatCoreApiService.initiateUpload("user/media/initiateUpload", MediaFileBody(mediaFiles))

  /**
   * Only the part list is sent; the chunk sequence in parts.first is not read here.
   */
  private suspend fun uploadPart(parts: Pair<Sequence<ByteArray>, List<PartFile>>) =
    chatCoreApiService.uploadPart("user/media/uploadPart", PartFileBody(parts.second))

  /**
   * PUTs each chunk to its part's url, in order; a part without a url is skipped, so its ETag is
   * missing.
   */
  private suspend fun uploadFileParts(
    parts: List<UploadPartResponse>?,
    chunks: Sequence<ByteArray>,
    mediaFile: MediaFile?
  ): List<Response<ResponseBody>> {
    val responses = ArrayList<Response<ResponseBody>>()
    // One iterator serves both the zip and the finally block, so draining resumes where the zip
    // stopped, also when a PUT throws.
    val chunkIterator = chunks.iterator()
    try {
      // zip stops at the shorter of chunks and part entries; a null part list means no PUTs.
      chunkIterator.asSequence().zip(parts.orEmpty().asSequence()).forEach { (bytes, part) ->
        part.url?.let { responses.add(putRaw(it, bytes, mediaFile)) }
      }
    } finally {
      // Read any remaining chunks so the source reaches its end.
      while (chunkIterator.hasNext()) chunkIterator.next()
    }
    return responses
  }

  /**
   * Sends the chunk bytes as the body with the file's content type, through
   * chatNormalClientService rather than the API service.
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
