/*
 * Keeps the files and text typed into the repository's ticket forms and sends picked files through
 * one upload queue, one file at a time. addFiles, retryFile and retryFailedUploads pass files to
 * uploadFiles, which reads each file on the IO dispatcher, gets videos ready and adds queue
 * entries on the Main dispatcher. processUploadQueue hands the head entry to the repository, and
 * uploadObserver writes each upload result back into the field's list and starts the next entry.
 * uploadQueue, removedFileIds and isUploading are shared by these paths, and interaction must be
 * set before any of them run, because its scope launches the work.
 */
package com.zomato.chatsdk.viewmodels

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.chatcorekit.network.response.BaseChatInputField
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputAttachmentData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputFieldData
import com.zomato.chatsdk.chatcorekit.network.response.ChatInputTextData
import com.zomato.chatsdk.chatcorekit.network.response.MediaFileUploadData
import com.zomato.chatsdk.chatcorekit.network.response.UploadStatus
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.chatuikit.data.MediaUploadStatus
import com.zomato.chatsdk.repositories.data.UploadMediaQueueData
import com.zomato.chatsdk.repositories.shared.UploadMediaRepository
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.ArrayDeque

class ChatDynamicFormHelperImpl(
    private val repo: UploadMediaRepository,
) {

    /**
     * Host callbacks: scope launches every refresh and upload coroutine, and onUploadsFinished is
     * called each time processUploadQueue finds the queue empty.
     */
    interface Interaction {

        fun onUploadsFinished()
        val scope: CoroutineScope
    }

    /**
     * Must be assigned before addFiles, uploadFiles or refreshFilesStatusInUi runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var interaction: Interaction

    /**
     * True from the moment processUploadQueue takes an entry until it finds the queue empty; new
     * entries start the queue only while this is false, so two uploads never run side by side from
     * here.
     */
    var isUploading = false

    /** Set while the form's answers are sent (a new ticket being raised): no upload progress then. */
    var formDisabled = false

    fun getIsFormDisabled(): Boolean = formDisabled

    /**
     * Input id paired with that field's whole file list, mapped to UI states; it is replaced in
     * full on each refresh.
     */
    val uiFilesLiveData = MutableLiveData<Pair<String?, List<LocalMediaFile>>>()

    /**
     * FIFO of pending uploads, filled by uploadFiles and applyVideoCompressionMetadata and emptied
     * from the head by processUploadQueue.
     */
    val uploadQueue = ArrayDeque<UploadMediaQueueData>()
    /**
     * Ids of files removed while still waiting in the queue; processUploadQueue drops such an
     * entry when it reaches the head and forgets the id.
     */
    val removedFileIds = HashSet<String>()

    /**
     * Id of the input most recently marked touched, so the UI can redraw that field's error state.
     */
    val touchedInputLiveData = MutableLiveData<String?>()

    /**
     * Takes each upload result (input id, file): the file's entry in its field takes the new state
     * (keeping its metadata, which the upload does not know) and the field's files are shown again;
     * once the upload has left UPLOADING, the next queued upload starts.
     */
    val uploadObserver = Observer<Pair<String, MediaFileUploadData>> { (inputId, data) ->
        val selectedFiles = getAttachmentData(inputId)?.selectedFiles
        // Gives -1 when the field has no list or the file was already removed; nothing is stored
        // then, but the UI still refreshes and the queue still moves on.
        val index = selectedFiles?.indexOfFirst { it.fileId == data.fileId } ?: -1
        if (index >= 0) selectedFiles?.let { it[index] = data.copy(metadata = it[index].metadata) }
        refreshFilesStatusInUi(inputId)
        if (data.status != UploadStatus.UPLOADING) processUploadQueue()
    }

    /**
     * Each URI gets a new random id and PROCESSING state, is appended to the field, shown, and
     * then sent to upload; the field is marked touched.
     */
    fun addFiles(inputId: String, uris: List<String>) {
        val attchmentData = getAttachmentData(inputId)

        // The list is created on first use so that addAll below has somewhere to put the files.
        if (attchmentData?.selectedFiles == null) {
            attchmentData?.selectedFiles = ArrayList<MediaFileUploadData>()
        }

        val selectedFiles = ArrayList<MediaFileUploadData>().also {
            uris.forEach { uri ->
                it.add(
                    MediaFileUploadData(
                        ChatUtils.generateRandomHash(),
                        UploadStatus.PROCESSING,
                        uri
                    )
                )
            }
        }

        attchmentData?.selectedFiles?.addAll(selectedFiles)
        refreshFilesStatusInUi(inputId)

        // Only this new batch is passed on, so files already in the field are not uploaded a
        // second time.
        uploadFiles(inputId, selectedFiles)
        markTouched(inputId)
    }

    /**
     * Null when no field has this id or its content is not an attachment.
     */
    fun getAttachmentData(id: String): ChatInputAttachmentData? {
        return findField(id)?.content as? ChatInputAttachmentData
    }

    /**
     * Searches the forms in order and returns the first field with a matching id, so a duplicate
     * id in a later form is never reached.
     */
    fun findField(inputId: String): BaseChatInputField? {
        val ticketForms = repo.getTicketForms() ?: return null

        for (form in ticketForms) {
            val inputFields = form.inputFields ?: continue

            val field = inputFields.find { it.id == inputId }

            if (field != null) {
                return field
            }
        }

        return null
    }

    /**
     * Marks every field touched and emits its id, even after an invalid field is found, so every
     * error shows at once. Returns false when the repository has no forms.
     */
    fun validateForm(): Boolean {
        val ticketForms = repo.getTicketForms() ?: return false

        var isValid = true
        for (form in ticketForms) {
            form.inputFields?.forEach {
                it.touched = true
                it.id?.let { id ->
                    touchedInputLiveData.value = id
                }

                val data = it.content as? ChatInputFieldData ?: return@forEach

                // Only fields explicitly marked as non-optional are validated
                if (it.isOptional == false && !data.isValid) {
                    isValid = false
                }
            }
        }

        return isValid
    }

    /**
     * Example: queue [A, B] with A in removedFileIds, so A is dropped, its id is forgotten and B
     * is sent. If every entry was removed, the recursion ends in the empty branch and
     * onUploadsFinished is still called.
     */
    fun processUploadQueue() {
        if (uploadQueue.isEmpty()) {
            isUploading = false
            interaction.onUploadsFinished()
            return
        }

        isUploading = true
        val data = uploadQueue.remove()

        if (removedFileIds.contains(data.fileId)) {
            removedFileIds.remove(data.fileId)
            return processUploadQueue()
        }

        // Nothing here waits for the result; the next entry starts only when this method is called
        // again, as uploadObserver does once a result leaves UPLOADING.
        repo.enqueueUpload(data)
    }

    /**
     * COMPLETED maps to no badge, either failure maps to TO_BE_UPLOADED so the file can be
     * retried, and every other state, PROCESSING included, shows as UPLOADING. This runs on Main
     * because LiveData.value may only be set there.
     */
    fun refreshFilesStatusInUi(inputId: String) {
        interaction.scope.launch(Dispatchers.Main + RefreshStatusExceptionHandler()) {
            val selectedFiles = getAttachmentData(inputId)?.selectedFiles?.map {
                val status = when (it.status) {
                    UploadStatus.COMPLETED -> null
                    UploadStatus.PROCESSING_FAILED, UploadStatus.FAILED -> MediaUploadStatus.TO_BE_UPLOADED
                    else -> MediaUploadStatus.UPLOADING
                }

                LocalMediaFile(
                    fileId = it.fileId,
                    uriString = it.uriString,
                    uploadStatus = status
                )
            } ?: listOf()

            uiFilesLiveData.value = Pair(inputId, selectedFiles)
        }
    }

    /**
     * If the latest upload result names this same file, the running upload job is cancelled.
     * Otherwise the id is recorded so processUploadQueue skips the queued entry. Either way the
     * file leaves the list.
     */
    fun removeInputFile(inputId: String, fileId: String) {
        var fileData: Pair<String, MediaFileUploadData>? = null

        repo.getUploadResults().value?.let {
            fileData = it
        }

        if (fileData?.first == inputId && fileData?.second?.fileId == fileId) {
            repo.getUploadJob()?.cancel()
        } else {
            removedFileIds.add(fileId)
        }

        getAttachmentData(inputId)?.selectedFiles?.removeAll { it.fileId == fileId }
        refreshFilesStatusInUi(inputId)

        markTouched(inputId)
    }

    /**
     * Resends the stored entry with its id, URI and metadata, so a video that was made ready
     * earlier is queued again without being processed a second time. An unknown fileId is ignored.
     */
    fun retryFile(inputId: String, fileId: String) {
        val selectedFiles = getAttachmentData(inputId)?.selectedFiles ?: return

        val fileData = selectedFiles.find { it.fileId == fileId }
        if (fileData != null) {
            uploadFiles(inputId, listOf(fileData))
        }
    }

    /**
     * The field is marked touched only when the text goes over its limit, for example 11
     * characters against a maxTextLength of 10. The id is emitted in every case.
     */
    fun updateTextInput(inputId: String, text: String) {
        val field = findField(inputId)
        val data = field?.content as? ChatInputTextData

        data?.editTextValue = text

        val maxLength = data?.maxTextLength

        if (maxLength != null && text.length > maxLength) {
            field?.touched = true
        }

        touchedInputLiveData.value = inputId
    }

    fun markTouched(inputId: String) {
        findField(inputId)?.touched = true
        touchedInputLiveData.value = inputId
    }

    /**
     * Across all forms, each attachment field's FAILED and PROCESSING_FAILED files are sent again
     * as one batch per field; a field with no id is skipped.
     */
    fun retryFailedUploads() {
        val ticketForms = repo.getTicketForms() ?: return

        for (form in ticketForms) {
            val inputFields = form.inputFields ?: continue

            for (field in inputFields) {
                val attchmentData = (field.content as? ChatInputAttachmentData)
                    ?: continue

                val filesToBeRetried = attchmentData.selectedFiles?.filter {
                    it.status in arrayOf(UploadStatus.FAILED, UploadStatus.PROCESSING_FAILED)
                } ?: continue

                field.id?.let { inputId ->
                    uploadFiles(inputId, filesToBeRetried)
                }
            }
        }
    }

    /**
     * Files are handled one after another on the IO dispatcher; queue changes and UI updates
     * switch to Main.
     */
    fun uploadFiles(id: String, selectedFiles: List<MediaFileUploadData>) {
        interaction.scope.launch(Dispatchers.IO + UploadExceptionHandler()) {
            for (file in selectedFiles) {
                val uri = Uri.parse(file.uriString)

                val displayName = FileUtils.getContentDisplayName(uri, ChatSdk.getContext())
                // A video is made ready (copied into the chat's cache) and queued with its metadata;
                // one that cannot be read is marked PROCESSING_FAILED, which a retry processes again.
                // One made ready before (its upload retried) is queued again as it stands.
                if (FileUtils.getMimeType(ChatSdk.getContext(), uri)?.startsWith("video/") == true) {
                    val picked = ChatUtils.getMediaMetaData(file.uriString, FileUtils.getDuration(ChatSdk.getContext(), uri))
                    val processed = file.metadata?.let { picked.copy(size = it.size, display_name = it.displayName, duration = it.duration) } ?: try {
                        ChatUtils.processVideo(picked.copy(display_name = displayName), file.fileId)
                    } catch (e: IOException) {
                        null
                    }
                    withContext(Dispatchers.Main) {
                        if (processed == null) {
                            getAttachmentData(id)?.selectedFiles?.let { files ->
                                files.replaceAll { if (it.fileId == file.fileId) it.copy(status = UploadStatus.PROCESSING_FAILED) else it }
                            }
                            refreshFilesStatusInUi(id)
                        } else {
                            applyVideoCompressionMetadata(processed, id, file.fileId)
                        }
                    }
                } else {
                    // Any other file (a picture or a document) is queued as it stands, under its MIME type.
                    val mimeType = FileUtils.getMimeType(ChatSdk.getContext(), uri)
                    withContext(Dispatchers.Main) {
                        // A file whose MIME type or display name cannot be read is never queued,
                        // and its state stays as it was.
                        if (mimeType != null && displayName != null) {
                            uploadQueue.add(UploadMediaQueueData(id, file.fileId, file.uriString, mimeType, ChatUtils.buildUniqueFileName(displayName)))
                            // Starts the queue only when it is idle; otherwise the running chain
                            // picks the entry up in turn.
                            if (isUploading.not()) processUploadQueue()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val INDEX = 0
    }
}
