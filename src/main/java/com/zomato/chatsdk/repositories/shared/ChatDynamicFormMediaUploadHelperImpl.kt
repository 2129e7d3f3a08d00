/*
 * Uploads media chosen in a dynamic ticket form, reports each upload's status per form input, and
 * forwards form request actions. enqueueUpload first posts UPLOADING, then launches an IO
 * coroutine that hands the file to MediaUploadHelperImpl. That coroutine posts COMPLETED with the
 * returned data, or FAILED; errors caught inside it, or reaching UploadExceptionHandler, also post
 * FAILED. Every status goes through updateUploadLiveData into one LiveData that getUploadResults
 * exposes. The ticket form list is plain state that callers set and read.
 */
package com.zomato.chatsdk.repositories.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.TicketFormData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.chatcorekit.network.service.TicketService
import com.zomato.chatsdk.repositories.ChatSDKBaseRepo
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChatDynamicFormMediaUploadHelperImpl(private val chatCoreApiService: TicketService, private val normalClientService: TicketService) : ChatSDKBaseRepo(), UploadMediaRepository {

    private val mediaUploader: MediaUploadHelperImpl
    private val genericApiRepo: GenericApiRepoImpl
    private var ticketForms: List<TicketFormData>? = null
    /**
     * Each enqueueUpload overwrites this, so getUploadJob returns only the most recent upload's
     * job, and earlier jobs are no longer tracked here.
     */
    private var job: Job? = null

    init {
        mediaUploader = MediaUploadHelperImpl(chatCoreApiService, normalClientService)
        genericApiRepo = GenericApiRepoImpl(chatCoreApiService)
    }

    /**
     * All inputs share this single stream, so observers tell uploads apart by the inputID in each
     * pair.
     */
    private val uploadLiveData = MutableLiveData<Pair<String, MediaFileUploadData>>()
    override fun getUploadResults(): LiveData<Pair<String, MediaFileUploadData>> {
        return uploadLiveData
    }

    override fun getTicketForms(): List<TicketFormData>? {
        return ticketForms
    }

    override fun setTicketForms(list: List<TicketFormData>) {
        this.ticketForms = list
    }

    override fun enqueueUpload(data: UploadMediaQueueData) {
        // UPLOADING is posted before launching, so observers see the upload as started even before
        // the coroutine runs.
        updateUploadLiveData(data.inputID, MediaFileUploadData(data.fileId, UploadStatus.UPLOADING, data.uriString))
        // The handler posts FAILED for throwables that escape the try block below, such as
        // non-Exception errors.
        job = scope.launch(Dispatchers.IO + UploadExceptionHandler(this, data)) {
            val mediaFile = MediaFile(data.key, data.mimeType)

            mediaFile.mediaUri = data.uriString
            try {
                // The upload is tied to its own job (read from the coroutine: the field is set only once
                // launch returns, which an IO thread can beat); without one there is nothing uploaded
                val list = coroutineContext[Job]?.let { mediaUploader.uploadMediaFile(it, this, arrayListOf(mediaFile)) }
                // Only the first returned item is used; when there is no item, the upload is
                // reported as FAILED.
                val mediaData = ListUtils2.getOrNull(0, list)
                if (mediaData != null) {
                    updateUploadLiveData(data.inputID, MediaFileUploadData(data.fileId, UploadStatus.COMPLETED, data.uriString, mediaData))
                } else {
                    updateUploadLiveData(data.inputID, MediaFileUploadData(data.fileId, UploadStatus.FAILED, data.uriString))
                }
            } catch (e: Exception) {
                updateUploadLiveData(data.inputID, MediaFileUploadData(data.fileId, UploadStatus.FAILED, data.uriString))
            }
        }
    }

    override fun getUploadJob(): Job? {
        return job
    }

    /** Sends a form's "request" action; its answer, or none when the action names no call. */
    suspend fun sendRequestAction(requestActionContent: RequestActionContent) =
        genericApiRepo.callDynamicRequest(requestActionContent)

    /**
     * postValue hands the pair over to the main thread. Values posted in quick succession can be
     * coalesced, so an observer may miss UPLOADING and see only COMPLETED.
     */
    fun updateUploadLiveData(inputID: String, data: MediaFileUploadData) {
        scope.launch(Dispatchers.Main) {
            uploadLiveData.postValue(Pair(inputID, data))
        }
    }

    /**
     * A separate handler is created for each upload, so an escaped failure is reported against
     * that upload's input and file. It also sends the throwable to tracking under the media-upload
     * flow name.
     */
    private class UploadExceptionHandler(val impl: ChatDynamicFormMediaUploadHelperImpl, val data: UploadMediaQueueData) : AbstractCoroutineContextElement(
        CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            impl.updateUploadLiveData(data.inputID, MediaFileUploadData(data.fileId, UploadStatus.FAILED, data.uriString))
            ChatApiTracking.trackException("", exception, "ticket_media_upload_flow")
        }
    }
}
