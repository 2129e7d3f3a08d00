/*
 * Runs a chat screen's network and local-storage work: sending text, bot answers, locations and
 * uploaded media, fetching pages of messages, and keeping unsent messages in a DAO so they outlive
 * the screen. Each send or fetch posts a loading value and then its result, keyed by message id,
 * to its own LiveData, which the screen observes. Most work is launched on the base repo's scope
 * with Dispatchers.IO, and a thrown error becomes a non-backend error response. A message is
 * written to the failed-message table before its send begins; cleanup later deletes rows by id or
 * age, then deletes cache media that no remaining row references. Message paging keeps two
 * cursors, one for older pages and one for new messages from polling or MQTT.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.internal.mlkit_common.v
import com.zomato.chatsdk.chatcorekit.network.request.AudioAttributes
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFile
import com.zomato.chatsdk.chatcorekit.network.request.CompleteUploadedFileBody
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.ParentMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.MultiMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SendMessageRequest
import com.zomato.chatsdk.chatcorekit.network.request.SupportedActionTypes
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.request.ZiaSubmitRequest
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.MultiMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatcorekit.utils.ChatUtils2
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.chatwindow.MessageDaySection
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.repositories.dao.FailedMessageDao
import com.zomato.chatsdk.repositories.data.FailedMessageEntity
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.shared.GenericApiRepoImpl
import com.zomato.chatsdk.repositories.shared.MediaDownloadHelper
import com.zomato.chatsdk.repositories.shared.MediaDownloadHelperImpl
import com.zomato.chatsdk.repositories.shared.MediaUploadHelperImpl
import com.zomato.chatsdk.repositories.shared.MessageSectionRepo
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.ExpandCollapseChatWindowData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.isActive
import retrofit2.Response
import java.net.URLConnection
import kotlin.coroutines.cancellation.CancellationException

/**
 * Message-section lookups go to messageStoreImpl, and media downloads go to a helper built on
 * chatNormalClientService. Sends, uploads and message fetches go through chatCoreApiService, while
 * events, media URLs and some configs go through chatNormalClientService.
 */
class ChatSDKMainActivityRepo(
    messageStoreImpl: MessageSectionRepo,
    internal val chatCoreApiService: ChatService,
    private val chatNormalClientService: ChatService,
    private val messageDao: FailedMessageDao? = null,
) : ChatSDKBaseRepo(),
        MessageSectionRepo by messageStoreImpl,
        MediaDownloadHelper by MediaDownloadHelperImpl(chatNormalClientService) {
    /**
     * Uploads media in parts; sendMediaMessage reads each part's etag from its result.
     */
    private val chatApiRepository = MediaUploadHelperImpl(chatCoreApiService, chatNormalClientService)
    val dynamicRequestRepo = GenericApiRepoImpl(chatCoreApiService)
    var conversationId : String? = null
    /**
     * Holds the job of the latest sendMultiMessage or sendUserMessageRequest call; each new send
     * replaces it without cancelling the earlier one.
     */
    var messageJob: Job? = null

    companion object {
        /** How many messages a page of the conversation holds. */
        const val MESSAGES_PAGE_SIZE = 20

        /**
         * Deletes image and video files in the app cache that no stored failed media message still
         * points at. A file counts as referenced when its path equals the path of a stored
         * message's URI.
         */
        suspend fun deleteExpiredMedia(
            ctx: ChatSDKMainActivityRepo,
        ) {
            val cacheDir = ChatUiKit.getApplication().cacheDir
            // The type is guessed from the file name only, so a file without a known image or
            // video extension is never deleted here. A null listing, as for a missing directory,
            // becomes an empty list.
            val imageFiles = cacheDir.listFiles { _, name ->
                val type = URLConnection.guessContentTypeFromName(name)
                type?.startsWith("image/") == true || type?.startsWith("video/") == true
            }?.toList() ?: listOf()

            // With no DAO this is null, so no file counts as referenced and every image and video
            // file in the cache is deleted.
            val entries = ctx.messageDao?.getAll()
            val filesToDelete = imageFiles.filter { file ->
                val filePath = file.path
                // keep files that are still referenced by a pending media message
                (entries?.any { entry ->
                    val mediaData = ChatUtils2.fromJson(entry.message, MediaMessageQueueData::class.java)
                    mediaData?.uri?.let { Uri.parse(it).path } == Uri.parse(filePath).path
                } != true)
            }

            filesToDelete.forEach { file ->
                file.delete()
            }
        }
    }

    private val messageStore = messageStoreImpl

    // Prefixes the endpoint with the base path when one is set
    private fun getApiEndPoint(path: String): String {
        val basePath = ""
        return if (basePath != "") arrayOf(basePath, path).joinToString("/") else path
    }

    /**
     * Uses LiveData.value, so it must run on the main thread. It posts loading, then either the
     * poll response or a non-backend error built from the exception. The call sends a count of 0,
     * no message id and no conversation id.
     */
    suspend fun callGetPollMessages() {
        getMessageLiveData.value = Pair(false, ChatCoreBaseResponse.loading())
        try {
            val url = getApiEndPoint("user/users/pollmessages")
            val internalMessageId: String? = null
            val response = apiCall {
                chatCoreApiService.getMessage(url, 0, internalMessageId == null, internalMessageId, null)
            }
            getMessageLiveData.value = Pair(false, response)
        } catch (e: Exception) {
            getMessageLiveData.value = Pair(false, ChatCoreBaseResponse.createNonBackendError(e.toString()))
        }
    }

    fun deleteAllFailedMessage() {
        // Fire-and-forget on a new IO scope rather than the repo's scope, so it is not cancelled
        // with that scope; without a DAO it does nothing.
        CoroutineScope(Dispatchers.IO).launch {
            messageDao?.deleteAll()
        }
    }

    /**
     * Each send's progress, keyed by its client message id: loading first, then the server's
     * answer or a non-backend error.
     */
    val sendMessageLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>()
    /**
     * Keyed by the whole list of bubbles sent together, so an observer can match the answer to the
     * batch.
     */
    val multiMessageLiveData = MutableLiveData<Pair<List<TextBubbleData>, ChatCoreBaseResponse<MultiMessageResponse>>>()
    val ziaSubmitLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<ZiaSubmitResponse>>>()
    val csatLiveData = MutableLiveData<ChatCoreBaseResponse<SubmitCSATResponse>>()

    /**
     * The Boolean is true only for a page of older messages from getOlderMessages; full loads,
     * polls and MQTT messages post false.
     */
    val getMessageLiveData = MutableLiveData<Pair<Boolean?, ChatCoreBaseResponse<GetMessageResponse>>>()

    /**
     * Keyed by the internal message id whose media URL was asked for.
     */
    val mediaUrlLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<MediaUrlResponse>>>()
    val uploadedFileLiveData = MutableLiveData<UploadedFileResponse>()

    /**
     * Whether the last page of messages fetched was taken, with the id of the oldest message
     * fetched: scrolling to the top asks for the page before it (an empty page ends it).
     */
    var lastNetworkState: Pair<Boolean?, String?> = Pair<Boolean?, String?>(false, null)

    /*
     Map to store each expand/collapse chat window item's state.
    */
    val expandCollapseStates = HashMap<String, ExpandCollapseChatWindowData?>()


    /**
     * Builds the body for completing one upload. It returns a list holding one
     * CompleteUploadedFile, or an empty list when the queued message has no key or its content
     * type matches no SupportedContentTypes value. For example, a type equal to VIDEO's value
     * gives that entry's code, the metadata as dimensions and the duration as video attributes; an
     * audio type gives audio attributes and no dimensions. A missing width or height becomes 0,
     * and a reply id becomes the parent message.
     */
    private fun buildCompleteUploadRequests(
        ctx: ChatSDKMainActivityRepo,
        it: List<String>,
        uuid: String,
        fileName: String,
        messageQueueData: MediaMessageQueueData,
        s3Key: String,
        internalId: String?,
        userId: Int?,
    ): ArrayList<CompleteUploadedFile> {
        val list = arrayListOf<CompleteUploadedFile>()
        val metaData = messageQueueData.metadata
        val key = messageQueueData.key
        val contentType = messageQueueData.contentType

        // The enum is searched by value and the first match's code is used, since the request
        // carries the code rather than the stored value.
        var contentTypeEnum: String? = null
        for (en in SupportedContentTypes.values()) {
            if (en.value == contentType) {
                contentTypeEnum = en.code
                break
            }
        }

        if (key != null && contentTypeEnum != null) {
            val caption = messageQueueData.caption

            val width = metaData?.width ?: 0
            val height = metaData?.height ?: 0

            val dimensions = if (contentTypeEnum == SupportedContentTypes.IMAGE.code || contentTypeEnum == SupportedContentTypes.VIDEO.code){
                messageQueueData.metadata
            } else null

            val audio = if (contentTypeEnum == SupportedContentTypes.AUDIO.code) {
                AudioAttributes(messageQueueData.metadata?.duration)
            } else null

            val video = if (contentTypeEnum == SupportedContentTypes.VIDEO.code) {
                AudioAttributes(messageQueueData.metadata?.duration)
            } else null

            val parentMessage = internalId?.let { ParentMessageRequest(it) }

            list.add(
                CompleteUploadedFile(
                    conversationId = uuid,
                    s3Key = s3Key,
                    internalMessageId = key,
                    caption = caption,
                    width = width,
                    height = height,
                    fileName = fileName,
                    contentList = it,
                    contentType = contentTypeEnum,
                    dimensions = dimensions,
                    replyData = parentMessage,
                    audioAttributes = audio,
                    videoAttributes = video,
                    userId = userId
                )
            )
        }
        return list
    }


    /**
     * Sends a queued location as a message of type "location", with an empty caption if none is
     * set. It returns false without any call when the payload is not a location or has no message
     * id; otherwise it tracks the response and returns whether one came back.
     */
    private suspend fun sendLocationMessage(
        data: SendMessageQueueData,
        ctx: ChatSDKMainActivityRepo,
        curConversationId: String
    ): Boolean {
        val locationData = data.message as? LocationMessageQueueData
        val messageId = data.messageId
        if (locationData == null || messageId == null) {
            return false
        }
        val response = ctx.apiCall {
            ctx.chatCoreApiService.sendMessage(
                SendMessageRequest(curConversationId, locationData.caption ?: "", messageId,
                    type = "location", latitude = locationData.latitude, longitude = locationData.longitude),
            )
        }
        ChatApiTracking.trackApiResponse(response)
        return response != null
    }

    /**
     * Uploads a queued picture or video in parts, then tells the server the file is complete, which
     * sends it to the conversation; an upload that does not finish answers as a failed send.
     */
    private suspend fun sendMediaMessage(media: MediaMessageQueueData, data: SendMessageQueueData, conversationId: String): ChatCoreBaseResponse<SendMessageResponse> {
        // A missing key or content type becomes an empty string rather than stopping the upload.
        val file = MediaFile(media.key ?: "", media.contentType ?: "").apply { mediaUri = media.uri }
        // The upload is given this coroutine's Job and the repo scope. Only one file goes in, so
        // only the first result is read, and no result ends the send as a failure.
        val uploaded = chatApiRepository.uploadMediaFile(currentCoroutineContext()[Job]!!, scope, arrayListOf(file)).firstOrNull()
            ?: return ChatCoreBaseResponse.createNonBackendError("The file was not uploaded")
        val files = buildCompleteUploadRequests(this, uploaded.uploadedParts.map { it.etag }, conversationId,
            Uri.parse(media.uri).lastPathSegment ?: uploaded.key, media, uploaded.key, data.replyMessage?.internalMessageId, null)
        return apiCall { chatCoreApiService.completeUpload(getApiEndPoint("user/media/completeUpload"), CompleteUploadedFileBody(files, data.sendingMessageClientInfo?.clientId)) }
    }

    /**
     * Submits a bot answer outside the send queue. It posts loading and then the result to
     * ziaSubmitLiveData under the request's message id; a thrown error reaches the handler, which
     * posts a non-backend error instead. Nothing is saved as a failed message.
     */
    fun ziaSubmitRequest(ctx: ChatSDKMainActivityRepo, ziaSubmitRequest: ZiaSubmitRequest) {
        ctx.ziaSubmitLiveData.postValue(
            Pair(ziaSubmitRequest.messageId, ChatCoreBaseResponse.loading()))
        ctx.scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            ctx.ziaSubmitLiveData.postValue(
                Pair(ziaSubmitRequest.messageId, ChatCoreBaseResponse.createNonBackendError(throwable.toString())))
        }) {
            val response = ctx.apiCall {
                ctx.chatCoreApiService.submitZia(
                    getApiEndPoint("user/bot"),
                    ziaSubmitRequest
                )
            }
            ctx.ziaSubmitLiveData.postValue(Pair(ziaSubmitRequest.messageId, response))
        }
    }

    /**
     * Writes the message to the failed-message table before its send finishes, so it outlives a
     * failed send or a closed screen until it is deleted by id, by age or together with all the
     * others. A message missing its id, payload, type or version is not saved, and no error is
     * raised.
     */
    fun saveFailedMessage(data: SendMessageQueueData, clientId: Int, conversationId: String, userId: String) {
         this@ChatSDKMainActivityRepo.apply {
             scope.launch(Dispatchers.IO) {
                 val internalMessageId = data.messageId ?: return@launch
                 val message = data.message ?: return@launch
                 val messageType = data.message_type ?: return@launch
                 val version: Int = data.version ?: return@launch
                 // Deleting by id first keeps a single row per message when the same message is
                 // sent again.
                 messageDao?.deleteByMessageId(internalMessageId)
                 // The payload, reply and client info are stored as JSON. The current time in
                 // milliseconds is the value deleteExpiredFailedMessage later compares against.
                 messageDao?.insert(FailedMessageEntity(ChatUtils2.toJson(message), clientId, conversationId, version,
                     messageType, internalMessageId, userId, System.currentTimeMillis(),
                     data.replyMessage?.let { ChatUtils2.toJson(it) },
                     data.sendingMessageClientInfo?.let { ChatUtils2.toJson(it) }))
             }
         }
    }

    /**
     * Rows older than timestamp go first. Media that only those rows pointed at is then
     * unreferenced, so deleteExpiredMedia removes it from the cache.
     */
    fun deleteExpiredFailedMessage(timestamp: Long) {
        this@ChatSDKMainActivityRepo.apply {
            scope.launch(Dispatchers.IO) {
                messageDao?.deleteOlderThan(timestamp)
                deleteExpiredMedia(
                    this@ChatSDKMainActivityRepo
                )
            }
        }
    }

    /**
     * A null id does nothing. The row is deleted later on IO, but when shouldUpdateChatList is set
     * the message leaves the chat list at once, on the calling thread.
     */
    fun deleteFailedMessage(internalMessageId: String?, shouldUpdateChatList: Boolean) {
        if (internalMessageId == null) {
            return
        }
        this@ChatSDKMainActivityRepo.apply {
            scope.launch(Dispatchers.IO) {
                messageDao?.deleteByMessageId(internalMessageId)
            }
            if (shouldUpdateChatList) {
                messageStore.removeMessage(internalMessageId)
            }
        }
    }

    /**
     * The map is sent under the conversation id as its only key, with no extra headers. Any error
     * is swallowed by the empty handler, so a lost event is not reported.
     */
    fun sendEventsToServer(convId: String, data: Map<String, Any>) {
        val payload = hashMapOf<String, Any>(convId to data)
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            chatNormalClientService.postDynamicRequest(getApiEndPoint("user/users/events"), hashMapOf<String, String>(), payload)
        }
    }

    /**
     * Sends several text bubbles in one request. Each carries its text (empty when null), its
     * message id, and a parent only when its reply has an internal id. The result is posted with
     * the same bubble list the loading value used.
     */
    fun sendMultiMessage(messages: List<TextBubbleData>, conversationId: String) {
            val messageList = messages.map {
                val parent: ParentMessageRequest? = if (it.replyData?.internalMessageId != null) {
                    ParentMessageRequest(it.replyData!!.internalMessageId!!)
                } else null
                SendMessageRequest(conversationId, it.text.text ?: "", it.messageId, parent)
            }
            multiMessageLiveData.postValue(Pair(messages, ChatCoreBaseResponse.loading()))
            messageJob = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
                multiMessageLiveData.postValue(Pair(messages, ChatCoreBaseResponse.createNonBackendError(throwable.toString())))
            }) {
                val response = apiCall { chatCoreApiService.sendMultiMessage(getApiEndPoint("user/users/sendMessages"), MultiMessageRequest(conversationId, messageList)) }
                multiMessageLiveData.postValue(Pair(messages, response))
            }
    }

    /**
     * Sends one queued message. Loading is set synchronously, so this must be called on the main
     * thread; then the message is saved as failed and the send runs on IO. The payload type picks
     * the route in this order: media, bot answer, location. Anything else goes as text, with an
     * empty text when the payload is not a text one. The client id defaults to -1 when none is
     * stored.
     */
    fun sendUserMessageRequest(conversationId: String, data: SendMessageQueueData) {
        sendMessageLiveData.value = Pair(data.messageId, ChatCoreBaseResponse.loading())
        val clientId = BasePreferencesManager.getInt("chat_sdk_client_id", -1)
        val userId =  BasePreferencesManager.getString("chat_sdk_user_id", "")

        // Saved before the send begins, so an error or a crash leaves it on the device, where
        // getLocallyFailedMessages finds it.
        saveFailedMessage(data, clientId, conversationId, userId)
        messageJob = scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            sendMessageLiveData.postValue(Pair(data.messageId, ChatCoreBaseResponse.createNonBackendError(throwable.toString())))
        }) {
            val text = data.message as? TextMessageQueueData
            val media = data.message as? MediaMessageQueueData
            val zia = data.message as? ZiaMessageQueueData
            val location = data.message as? LocationMessageQueueData
            // An answer to the bot goes to the bot's endpoint, whose answer is a sent message's.
            val response = if (media != null) sendMediaMessage(media, data, conversationId) else if (zia != null) apiCall {
                // The bot's answer is rewrapped as a SendMessageResponse with its success flag,
                // internal id and HTTP code, so every route posts the same type. An answer with no
                // body keeps its error body and raw response.
                val answer = chatCoreApiService.submitZia(getApiEndPoint("user/bot"), ZiaSubmitRequest(data.messageId, conversationId, zia.text, zia.ziaOptionData))
                val body = answer.body()
                if (body != null) retrofit2.Response.success(answer.code(), SendMessageResponse(body.success, body.internalMessageId))
                else retrofit2.Response.error<SendMessageResponse>(answer.errorBody()!!, answer.raw())
            } else if (location != null) apiCall {
                sendLocationMessageRequest(conversationId, location, data.messageId.orEmpty(), data)
            } else apiCall {
                chatCoreApiService.sendMessage(
                    SendMessageRequest(conversationId, text?.text ?: "", data.messageId,
                        data.replyMessage?.internalMessageId?.let { ParentMessageRequest(it) },
                        pillId = data.pillId, clientId = data.sendingMessageClientInfo?.clientId),
                )
            }
            // A send stopped by the user answers nothing more: the stop has answered for it.
            if (isActive) sendMessageLiveData.postValue(Pair(data.messageId, response))
        }
    }

    /**
     * These overrides forward to messageStore, which is the same object the class delegates to, so
     * they behave as the delegation would.
     */
    override fun updateMessage(messageId: String, internalMessageId: String) {
        messageStore.updateMessage(messageId, internalMessageId)
    }

    override  fun findPreviousSection(item: MessageSectionItem): MessageDaySection? =
        messageStore.findPreviousSection(item)

    override fun findNextSection(item: MessageSectionItem): MessageDaySection? =
        messageStore.findNextSection(item)

    override fun getAllSections() : List<MessageDaySection> = messageStore.getAllSections()

    override fun hasMessage(messageId: String): Boolean = messageStore.hasMessage(messageId)

    override fun removeMessage(messageId: String) = messageStore.removeMessage(messageId)

    /**
     * Asks chatNormalClientService for a fresh URL for a message's media. Loading is set
     * synchronously, so this runs on the main thread; then the answer or a non-backend error is
     * posted under internalMessageId. Errors thrown by the call are caught and tracked in the try,
     * and the handler covers anything that escapes it.
     */
    fun refreshMediaUrlForMessageId(conversationId: String?, internalMessageId: String?) {
        mediaUrlLiveData.value = Pair(internalMessageId, ChatCoreBaseResponse.loading())
        scope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            mediaUrlLiveData.postValue(Pair(internalMessageId, ChatCoreBaseResponse.createNonBackendError(throwable.toString())))
        }) {
            try {
                val resp = apiCall { chatNormalClientService.getMediaUrl(getApiEndPoint("user/media/getUrl"), conversationId, internalMessageId) }
                ChatApiTracking.trackApiResponse(resp)
                mediaUrlLiveData.postValue(Pair(internalMessageId, resp))
            } catch (e: Exception) {
                mediaUrlLiveData.postValue(Pair(internalMessageId, ChatCoreBaseResponse.createNonBackendError(e.toString())))
                ChatApiTracking.trackApiFailure(if ("" != "") arrayOf("", "user/media/getUrl").joinToString("/") else "user/media/getUrl", e)
            }
        }
    }

    /**
     * Runs [call] and tracks its response; a call that throws is tracked against [endpoint] and
     * answered as a non-backend error.
     */
    private suspend fun <T : Any> trackedCall(endpoint: String, call: suspend () -> Response<T>): ChatCoreBaseResponse<T> =
        try {
            apiCall(call).also { ChatApiTracking.trackApiResponse(it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ChatApiTracking.trackApiFailure(endpoint, e)
            ChatCoreBaseResponse.createNonBackendError(e.toString())
        }

    /**
     * Fetches the app config through chatCoreApiService, tracked the same way as every
     * trackedCall.
     */
    suspend fun callGetAppConfig() = trackedCall(getApiEndPoint("user/appConfigV2")) { chatCoreApiService.getAppConfig() }

    suspend fun callGetFeedbackPageConfig() =
        trackedCall(getApiEndPoint("user/users/deferredAppConfig")) { chatNormalClientService.getDeferredAppConfig() }

    /**
     * getSessionFromGetOrCreateIssue calls this first with no action type and then, if needed,
     * with create.
     */
    suspend fun callGetOrCreateIssue(supportId: String?, data: IssueMetaData?, actionType: SupportedActionTypes?) =
        trackedCall(v.U()) { callGetOrCreateIssueResponse(supportId, data, actionType) }

    suspend fun callGetPubSubConfig() = trackedCall(getApiEndPoint("user/pubsubconfig")) { chatNormalClientService.getPubSubConfig() }

    /** The id of the newest message fetched: polling asks for the messages after it. */
    var newMessagePaginationInternalMessageId: String? = null

    /** The conversation's newest page of messages, also posted to the screen's message observers. */
    suspend fun getAllMessages(conversationId: String) =
        trackedCall(getApiEndPoint("user/users/messages")) { callGetMessagesResponse(MESSAGES_PAGE_SIZE, conversationId = conversationId) }
            .also { response ->
                // A page less than full has all there is.
                response.body?.messages?.let { lastNetworkState = Pair(it.size >= MESSAGES_PAGE_SIZE, it.firstOrNull()?.internalMessageId) }
                // Posted after lastNetworkState is set, so a scroll to the top uses the new
                // cursor. A full page of 20 leaves (true, first id), a page of 7 leaves (false,
                // first id), and an answer with no body leaves the state as it was.
                getMessageLiveData.postValue(Pair(false, response))
            }

    /** The page of messages before the oldest one fetched, also posted to the screen's message observers. */
    suspend fun getOlderMessages(conversationId: String) =
        trackedCall(getApiEndPoint("user/users/messages")) {
            // Asks for 20 messages before the stored oldest id; before any full load, that id is
            // null.
            chatCoreApiService.getMessage(getApiEndPoint("user/users/messages"), MESSAGES_PAGE_SIZE, true, lastNetworkState.second, conversationId)
        }.also { response ->
            if (response.status == ChatCoreApiStatus.SUCCESS) {
                val messages = response.body?.messages.orEmpty()
                // A full page of 20 means more may remain. An empty page marks the end but keeps
                // the old cursor, so a later call asks from the same message. A failed answer
                // changes nothing.
                lastNetworkState = Pair(messages.size >= MESSAGES_PAGE_SIZE, messages.firstOrNull()?.internalMessageId ?: lastNetworkState.second)
            }
            getMessageLiveData.postValue(Pair(true, response))
        }

    /** The conversation's messages after the newest one fetched, which they then move on. */
    suspend fun getNewMessages(conversationId: String) =
        trackedCall(getApiEndPoint("user/users/pollmessages")) {
            // Sends a count of 0 with the newest fetched id as cursor. The id stays null until a
            // poll or an MQTT message sets it, because getAllMessages does not set it.
            chatCoreApiService.getMessage(getApiEndPoint("user/users/pollmessages"), 0, false, newMessagePaginationInternalMessageId, conversationId)
        }.also { response ->
            response.body?.messages?.lastOrNull()?.internalMessageId?.let { newMessagePaginationInternalMessageId = it }
            // The cursor moves to the last message's id only when the answer has one, so an empty
            // poll asks from the same place next time.
            getMessageLiveData.postValue(Pair(false, response))
        }

    /**
     * A message that came over MQTT (an [com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData]
     * whose data is the message): shown as a poll's would be, and the next poll asks for what follows it.
     */
    fun onMqttMessage(payload: String) {
        // A payload that is not JSON, or not a JSON object, is dropped silently.
        val root = runCatching { com.google.gson.JsonParser.parseString(payload).asJsonObject }.getOrNull() ?: return
        // With no data field there is no message, so nothing is posted.
        val data = root.get("data") ?: return
        // Read as the chat's own answers are (its deserializers and exposed fields).
        val gson = com.zomato.commons.network.BaseGsonParser.getGson("CHAT")
        // A data field that decodes to null also posts nothing.
        val message = gson.fromJson(data, com.zomato.chatsdk.chatcorekit.network.response.MessageBody::class.java) ?: return
        // The conversation's ask for feedback comes with the message, as with a poll's page.
        val feedback = root.get("feedback")?.takeIf { !it.isJsonNull }?.let { gson.fromJson(it, com.zomato.chatsdk.chatcorekit.network.response.Feedback::class.java) }
        // Moving the poll cursor here makes the next getNewMessages ask from this message.
        message.internalMessageId?.let { newMessagePaginationInternalMessageId = it }
        // Wrapped as a successful one-message page with flag false, so observers treat it as a
        // poll result. postValue keeps only the latest value until the main thread runs, so
        // messages arriving close together may reach observers as just the last one.
        getMessageLiveData.postValue(Pair(false, ChatCoreBaseResponse(ChatCoreApiStatus.SUCCESS, GetMessageResponse(listOf(message), feedback), null, null)))
    }

    /** The conversation's messages that failed to send and are kept on the device. */
    suspend fun getLocallyFailedMessages(conversationId: String): List<FailedMessageEntity>? =
        messageDao?.getAll()?.filter { it.conversationId == conversationId }

    /**
     * Gets or creates the issue for conversationId and returns it when the call fails or already
     * has a session. Otherwise it calls again with the create action and returns that answer,
     * whatever it is. For example, a successful first answer with a null session leads to exactly
     * one more call.
     */
    suspend fun getSessionFromGetOrCreateIssue(conversationId: String, issueType: String): ChatCoreBaseResponse<StartSessionResponse> {
        var request = callGetOrCreateIssue(conversationId, IssueMetaData(issueType), null)
        if (request.status != ChatCoreApiStatus.SUCCESS) {
            return request
        }

        if (request.body?.session != null) {
            return request
        }

        val actionType = SupportedActionTypes.create
        request = callGetOrCreateIssue(conversationId, IssueMetaData(issueType), actionType)
        return request
    }
}
