/*
 * Drives one chat window: a start-up sequence (payload token, app config, pub-sub config, session,
 * message history, locally failed messages) fills the curator's sections, and repository LiveData
 * is relayed to the screen while those sections are updated. Outgoing text, media and Zia answers
 * share one FIFO queue, and `isSending` lets only one request be outstanding. The queue moves on
 * when the repository's send or Zia-submit result arrives with a status other than LOADING.
 * Connection state comes from MQTT events on the event bus and from poll results, and is shown
 * through delayed connected and disconnected flags. When no conversation topic is subscribed, a
 * single delayed fetch for new messages runs. Read marks and other events are buffered and flushed
 * when the buffer is full or a timer runs out.
 */
package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.utils.ViewModelCoroutineUtils
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttEventReporter
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.IssueMetaData
import com.zomato.chatsdk.chatcorekit.network.request.ExpectedMessages
import com.zomato.chatsdk.chatcorekit.network.request.Options
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.request.ZiaOptionInputRequestAction
import com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.request.ZiaTextBoxRequestActionContent
import com.zomato.chatsdk.chatcorekit.network.response.AppConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.DisableSendMessageBannerData
import com.zomato.chatsdk.chatcorekit.network.response.GetMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.MediaUrlResponse
import com.zomato.chatsdk.chatcorekit.network.response.PubSubConfigResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StartSessionResponse
import com.zomato.chatsdk.chatcorekit.network.response.SwitchParticipantsData
import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.network.response.ZiaSubmitResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.ChatSectionHeaderData
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.chatsdk.chatuikit.data.ZiaNormalInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.chatsdk.chatuikit.data.ZiaTextBoxInteractiveType
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.formatDateLabel
import com.zomato.chatsdk.chatuikit.helpers.startOfDayMillis
import com.zomato.chatsdk.curator.ChatUiMapper
import com.zomato.chatsdk.curator.ChatWindowCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.sendEventsToServerRequest
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.RequestAction
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.SendMessageData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.getDeliveryStatusColor
import com.zomato.chatsdk.utils.getDeliveryTickColor
import com.zomato.chatsdk.utils.getOwnerNameColor
import com.zomato.chatsdk.utils.getSenderBubbleColor
import com.zomato.chatsdk.utils.getSenderTextColor
import com.zomato.chatsdk.utils.getTimeStampColor
import com.zomato.chatsdk.utils.helpers.parseMqttConfig
import com.zomato.chatsdk.utils.helpers.toMqttTopicConfig
import com.zomato.chatsdk.utils.helpers.isSendMultipleMessagesEnabled
import com.zomato.commons.events.Event
import com.zomato.commons.events.EventBusImpl
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayDeque
import java.util.Date
import kotlin.coroutines.CoroutineContext
import com.zomato.chatsdk.chatcorekit.network.response.DeferredAppConfig
import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.reviewsFeed.feed.models.FeedbackPageConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import com.zomato.chatsdk.chatcorekit.tracking.ChatApiTracking

/**
 * The view model is its own CoroutineScope. When a `conversation` is given, its three topic
 * configs seed `initData`, and the session call can be skipped. The repo, curator and MQTT
 * subscriber are shared with the helper operations that this class hands itself to.
 */
class ChatSDKMainActivityVM(val repo: ChatSDKMainActivityRepo,
                            val curator: ChatWindowCurator,
                            val subscriber: MqttSubscriber,
                            val conversation: ConversationResponse?): ViewModel(), CoroutineScope,
    ViewModelSwitchMapsFormSubmitListener {

    companion object {
        /**
         * The count put in `pagedMessagesLiveData` pairs when an update adds no failed messages.
         * Only `addLocallyFailedMessages` puts a real count there.
         */
        const val ZERO_VALUE = 0
    }

    /**
     * Client data used for new sending bubbles when the caller passes none. `sendTextMessage`
     * falls back to it, and the media path always uses it.
     */
    var lastSendingClientData: SendingMessageClientData? = null
    var pendingCount = 0
    /**
     * True while a queued message request is outstanding. Every sender checks it before starting
     * the queue, so at most one request goes out at a time. Only `processNextMessageInQueue`
     * changes it.
     */
    var isSending = false
    /**
     * The delayed job that posts `disconnectedLiveData = true`. `onMessagingConnected` cancels it,
     * so a short drop that recovers within the delay shows nothing.
     */
    var disconnectedJob: Job? = null
    /**
     * The delayed job that posts `disconnectedLiveData = false`. `onMessagingDisconnected` cancels
     * it.
     */
    var connectedJob: Job? = null
    var isMqttConnectedData = false
    /**
     * Reset to 0 by each `startMqttReconnection` that goes ahead.
     */
    var retryCount = 0
    /** Set while an MQTT connection is being made; a topic event ends it. */
    var isConnecting = false
    /**
     * Started when the first event enters an empty buffer. `flushEventBuffer` cancels it, so a
     * buffer that fills up early is not flushed a second time by the timer.
     */
    var flushTimerJob: Job? = null
    /**
     * Fetched at most once by `fetchPayloadTokenApiJob`, while no token is held. It is passed to
     * every get-or-create-issue call.
     */
    var payloadToken: String? = null
    /**
     * The pending delayed poll. `enableMessagePolling` starts a new one only when none is active,
     * and `stopPolling` cancels it.
     */
    var pollingJob: Job? = null
    var isMqttLoadingData = false
    var switchParticipantsData: SwitchParticipantsData? = null
    /**
     * Keeps the window's banners by type. In this class, 200 is the connection-error banner and
     * 600 is the disable-send banner.
     */
    val errorStateBanner = ErrorStateBannerVMImpl()
    /**
     * Media downloads are delegated here, and `downloadMedia` forwards to it.
     */
    val download = DownloadVMImpl(repo)

    /** The media files the chat has kept on the phone, by their key (a path to show them from). */
    val mediaCache = java.util.concurrent.ConcurrentHashMap<String, String>()
    /**
     * Screen-facing LiveData. Most values are copied from the repository's LiveData by the
     * observers in `init`, after the curator has been updated.
     */
    val startSessionLiveData = MutableLiveData<ChatCoreBaseResponse<StartSessionResponse>>()
    /**
     * Each value is the local message id paired with the send response. It also carries
     * non-backend errors, such as a video that could not be read.
     */
    val sendMessageLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<SendMessageResponse>>>()
    /**
     * The repository's multi-message LiveData, exposed as it is with no relaying.
     */
    val textMessagesLiveData = repo.multiMessageLiveData
    val getMessageLiveData = MutableLiveData<ChatCoreBaseResponse<GetMessageResponse>>()
    val mediaUrlLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<MediaUrlResponse>>>()
    val requestActionLiveData = MutableLiveData<RequestAction>()
    val ziaSubmitLiveData = MutableLiveData<Pair<String?, ChatCoreBaseResponse<ZiaSubmitResponse>>>()
    val mediaMetaLiveData = MutableLiveData<Pair<String, MediaMetaData>>()
    val csatLiveData = repo.csatLiveData
    val uploadedFileLiveData = MutableLiveData<UploadedFileResponse>()
    val pubSubChannelLiveData = MutableLiveData<ChatSessionPubSubChannel>()
    val actionsLiveData = MutableLiveData<List<ChatBaseAction>>()
    /**
     * Posted with 1 whenever the app-config, pub-sub, session or reconnection calls return
     * LOGOUT_USER_ERROR.
     */
    val sessionErrorLiveData = MutableLiveData<Int>()
    val unreadCountLiveData = MutableLiveData<Int>()
    /**
     * Set to true only at the end of `startChat`. `isInitialProcessingDone` reads it, so polling
     * cannot start before the start-up sequence has run.
     */
    val mqttConnectedLiveData = MutableLiveData<Boolean>()
    /**
     * Ids of queued messages to drop. `processNextMessageInQueue` skips each one once and removes
     * its id.
     */
    val failedMessageIds = HashSet<String>()
    /**
     * FIFO queue of outgoing text, media and Zia messages. The head is removed just before its
     * request is sent.
     */
    val sendMessageQueue = ArrayDeque<SendMessageQueueData>()
    val childVisibilityLiveData = MutableLiveData<Pair<String, ZiaChildVisibility>>()
    /**
     * Each value pairs an added count with the curator's full row list.
     */
    val pagedMessagesLiveData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()
    /**
     * Each value pairs `true` with only the new rows built by `sendZiaMessage`: an optional day
     * header, the bubble and its snippets.
     */
    val messageListLiveData = MutableLiveData<Pair<Boolean, List<UniversalRvData>>>()
    /**
     * Set to 1 after a reconnection has fetched and stored a new pub-sub config.
     */
    val mqttStateLiveData = MutableLiveData<Int>()
    val disconnectedLiveData = MutableLiveData<Boolean>()
    /**
     * Pending events, of both the plain kind and message-action read marks. It is cleared on every
     * flush, whether or not a conversation id exists.
     */
    val eventBuffer = ArrayList<BufferedEvent>()
    val sendStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Runs on every event from the MQTT event source. It re-checks the subscription and starts the
     * matching delayed banner job.
     */
    val eventObserver: Observer<Event> = Observer {
        if (isMqttSubscribed()) onMessagingConnected() else onMessagingDisconnected()
    }

    /**
     * The view model scope's context plus a handler that ignores exceptions. A failure in a
     * coroutine started with this scope's `launch` (for example in `startChat`) is dropped instead
     * of crashing.
     */
    override val coroutineContext: CoroutineContext =
        ViewModelCoroutineUtils.getScope(this).coroutineContext + CoroutineExceptionHandler { _, _ -> }

    /**
     * Holds the conversation id, MQTT topic configs and auth data. `handleSession`,
     * `setPubSubConfig` and reconnection fill or clear these fields.
     */
    var initData: ChatSDKMainActivityInitData? = ChatSDKMainActivityInitData()

    init {
        if (conversation != null) {
            // Each topic config is stored only when it converts to a non-null config. A missing
            // one leaves the field unset and makes `isSessionApiRequired` return true.
            conversation.conversationUserPubsubInfo.toMqttTopicConfig()?.let { initData?.conversationUserMqttConfig = it }
            conversation.conversationPubsubConfig.toMqttTopicConfig()?.let { initData?.conversationMqttConfig = it }
            conversation.typingEventsPubsubInfo.toMqttTopicConfig()?.let { initData?.typingMqttConfig = it }
        }
        // Gives the repo the view model's scope to run its work in.
        repo.attachScope(ViewModelCoroutineUtils.getScope(this))

        // `observeForever` keeps these relays active however the screen's lifecycle changes.
        repo.sendMessageLiveData.observeForever { pair ->
            sendMessageLiveData.value = pair
            // A LOADING emission means the request is still out. Only a final result (success or
            // error) lets the next queued message go.
            if (pair.second.status != ChatCoreApiStatus.LOADING) processNextMessageInQueue()
            // When the server returns its own `internalMessageId`, the local id is mapped to it
            // and the whole list is republished.
            pair.second.body?.internalMessageId?.let { internalMessageId ->
                pair.first?.let { repo.updateMessage(it, internalMessageId) }
                pagedMessagesLiveData.value = Pair(ZERO_VALUE, curator.getUniversalRvDataList())
            }
            // Only a successful send removes the locally kept failed copy of the message. A null
            // local id is passed as an empty string.
            if (pair.second.body?.success == true) deleteLocalMessage(pair.first ?: "", false)
        }

        repo.getMessageLiveData.observeForever { pair ->
            if (pair.second.status == ChatCoreApiStatus.SUCCESS) {
                // The count of rows the curator added, or 0 when the body has no messages.
                val added = pair.second.body?.messages?.let { curator.addMessages(it) } ?: 0
                // The Int in the pair is 0 here, while addLocallyFailedMessages puts its added
                // count there; an older page (first true) goes to its own observers, at the top.
                if (pair.first == true) olderMessagesLiveData.value = Pair(added, curator.getUniversalRvDataList())
                else pagedMessagesLiveData.value = Pair(ZERO_VALUE, curator.getUniversalRvDataList())
            }
            // Published after the lists, for any status, so observers see errors too.
            getMessageLiveData.value = pair.second
        }

        // The URL is applied to the matching message in every section. An image bubble gets a new
        // `ImageData` that keeps its old width and height. A media bubble gets the URL as its path
        // and a silent download. A bubble that implements both interfaces gets both.
        repo.mediaUrlLiveData.observeForever { pair ->
            pair.second.body?.url?.let { url ->
                for (section in repo.getAllSections()) {
                    section.findByMessageId(pair.first)?.chatCollectionData?.apply {
                        if (this is ImageBubbleCommonDataInterface) {
                            image = ImageData(
                                url = url,
                                width = image?.width,
                                height = image?.height
                            )
                        }
                        if (this is MediaBubbleDataInterface) {
                            path = url
                            downloadMedia(path, key, internalMessageId, showToast = false)
                        }
                    }
                }
            }
            mediaUrlLiveData.value = pair
        }

        repo.uploadedFileLiveData.observeForever { file ->
            uploadedFileLiveData.value = file
        }
        // Registers `eventObserver` for MQTT events. `onCleared` removes it from the same source
        // key.
        EventBusImpl.subscribe(MqttEventReporter.EventSourceKey, eventObserver)

        repo.ziaSubmitLiveData.observeForever { pair ->
            ziaSubmitLiveData.value = pair
            // Follows the same rule as sends: a Zia submit ends its turn in the queue once it
            // leaves LOADING.
            if (pair.second.status != ChatCoreApiStatus.LOADING) processNextMessageInQueue()
        }
    }

    /**
     * Returns null when there is no conversation. Otherwise it posts the list with the curator's
     * added count (0 when the repo returns no failed messages) and returns how many were fetched,
     * not how many were added. It uses `postValue` because `startChat` runs it on IO.
     */
    private suspend fun addLocallyFailedMessages(): Int? {
        val conversationId = initData?.conversationId ?: return null
        val failedMessages = repo.getLocallyFailedMessages(conversationId)
        var addedCount = 0
        if (failedMessages != null) {
            addedCount = curator.addFailedMessages(failedMessages)
        }
        pagedMessagesLiveData.postValue(Pair(addedCount, curator.getUniversalRvDataList()))
        return failedMessages?.size
    }

    /**
     * A token is fetched only when none is held, payload args exist and no conversation id is
     * known yet. Access is denied only when both the token and the conversation id are missing.
     * For example, with a conversation id already set, no fetch is made and the result is (true,
     * -1). The held token, possibly null, is passed to the manager on every call.
     */
    internal suspend fun fetchPayloadTokenApiJob(): Pair<Boolean, Int> {
        var httpCode = -1
        if (payloadToken == null && initData?.payloadArgs != null && initData?.conversationId == null) {
            val tokenData = ChatSdk.getCommunicator().fetchPayloadToken(initData?.payloadArgs)
            payloadToken = tokenData.payloadToken
            httpCode = tokenData.httpCode
        }
        ChatSdkManager.setPayloadToken(payloadToken)
        val hasAccess = !(payloadToken == null && initData?.conversationId == null)
        return Pair(hasAccess, httpCode)
    }

    /**
     * After a successful fetch, the last message's `internalMessageId` becomes the repo's
     * `newMessagePaginationInternalMessageId`. A failure or an empty list leaves it unchanged.
     */
    private suspend fun getAllMessages(): ChatCoreBaseResponse<GetMessageResponse>? {
        val conversationId = initData?.conversationId ?: return null
        val response = repo.getAllMessages(conversationId)
        if (response.status == ChatCoreApiStatus.SUCCESS) {
            response.body?.messages?.lastOrNull()?.internalMessageId?.let {
                repo.newMessagePaginationInternalMessageId = it
            }
        }
        return response
    }

    /**
     * Configs are saved only on success, and a logout posts a session error. Other statuses are
     * ignored, and the response is returned as it came.
     */
    private suspend fun getAppConfig(): ChatCoreBaseResponse<AppConfigResponse>? {
        val response = repo.callGetAppConfig()
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> ChatConfig.saveAppConfigs(response.body?.appConfigs)
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> sessionErrorLiveData.postValue(1)
            else -> {}
        }
        return response
    }

    /**
     * Returns null without a network call when the conversation already carried all three topic
     * configs. On success the session sets the conversation id and subscribes, and any actions are
     * posted.
     */
    private suspend fun getConversationConfig(): ChatCoreBaseResponse<StartSessionResponse>? {
        if (!isSessionApiRequired()) return null
        val response = repo.callGetOrCreateIssue(payloadToken, IssueMetaData(initData?.conversationContext), null)
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> {
                response.body?.session?.let { handleSession(it) }
                response.body?.actions?.let { actionsLiveData.postValue(it) }
            }
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> sessionErrorLiveData.postValue(1)
            else -> {}
        }
        return response
    }

    private suspend fun getPubSubConfig(): ChatCoreBaseResponse<PubSubConfigResponse>? {
        val response = repo.callGetPubSubConfig()
        when (response?.status) {
            ChatCoreApiStatus.SUCCESS -> setPubSubConfig(response.body)
            ChatCoreApiStatus.LOGOUT_USER_ERROR -> sessionErrorLiveData.postValue(1)
            else -> {}
        }
        return response
    }

    /**
     * Without a conversation id, this only tracks an event and returns, so no topics are
     * subscribed. Otherwise the manager gets the id, the communicator is told the status, and then
     * the subscription starts.
     */
    fun handleSession(session: ChatSessionPubSubChannel) {
        val status = session.status
        val conversationId = session.conversationId
        if (conversationId == null) {
            ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = mapOf("type" to "session_conversation_id")))
            return
        }
        ChatSdkManager.setConversationId(conversationId)
        ChatSdk.getCommunicator().onSessionStatusChanged(conversationId, status)
        subscribeToChannel(session)
    }

    /** The screen takes the session's conversation and subscribes to its topics (when MQTT has a broker). */
    fun subscribeToChannel(session: ChatSessionPubSubChannel) {
        // The id is set in both `initData` and the repo before subscribing. The queue, polling and
        // event flushing all read it from `initData`.
        session.conversationId?.let { initData?.conversationId = it; repo.conversationId = it }
        // The subscription runs as an operation object invoked with this view model, in a
        // coroutine of this scope.
        launch { ProcessSessionMqttSubscribe(this@ChatSDKMainActivityVM)() }
    }

    /**
     * The screen's start: its tokens (the start-up flow, which reports the time it took), the app config, the pub-sub config and the conversation's session (which
     * subscribes to its topics with the pub-sub config's credentials), then its messages (with those kept that failed to send); the window then polls while MQTT has no
     * subscribed topic.
     */
    fun startChat(lifecycleOwner: LifecycleOwner) {
        // Taken before the coroutine starts, so the start-up flow measures from the moment the
        // loader became visible.
        val loaderVisibleTime = System.currentTimeMillis()
        launch {
            // The steps run one after another on IO because each needs what the earlier ones set:
            // the session call uses the payload token, and message fetches need the conversation
            // id from the session. A step that gets a failed response does not stop the later
            // ones, and those without a conversation id return null.
            kotlinx.coroutines.withContext(Dispatchers.IO) {
                InitiateStartUpFlow(loaderVisibleTime, this@ChatSDKMainActivityVM)(this)
                getAppConfig()
                getPubSubConfig()
                getConversationConfig()
                getAllMessages()
                addLocallyFailedMessages()
            }
            // What was sent before the conversation was known goes out now.
            if (!isSending) processNextMessageInQueue()
            // Back on the main thread after `withContext`. Setting this flag is what makes
            // `isInitialProcessingDone` true, so the `enableMessagePolling` call just below can
            // take effect.
            mqttConnectedLiveData.value = true
            enableMessagePolling("start", lifecycleOwner)
        }
    }

    /** The window's rows once an older page came in, with how many messages it added. */
    val olderMessagesLiveData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()
    /**
     * The running fetch of an older page.
     */
    private var olderMessagesJob: Job? = null

    /** Fetches the page of messages before the oldest shown (one fetch at a time). */
    fun loadOlderMessages() {
        val conversationId = initData?.conversationId ?: return
        // A call made while a fetch is active is dropped, not queued.
        if (olderMessagesJob?.isActive == true) return
        // The result is not read here. The `getMessageLiveData` observer in `init` receives the
        // page and publishes it on `olderMessagesLiveData`.
        olderMessagesJob = launch { kotlinx.coroutines.withContext(Dispatchers.IO) { repo.getOlderMessages(conversationId) } }
    }

    /**
     * Cancels a pending poll. Each `enableMessagePolling` call runs at most one delayed fetch, so
     * there is no repeating loop to stop.
     */
    fun stopPolling() {
        pollingJob?.cancel(null)
    }

    /**
     * Shows the typed text as a sending bubble and queues it; a blank text is not sent. Messages
     * go out one at a time, in the order typed.
     */
    fun sendTextMessage(replyData: ReplyData?, pillId: String?, messageId: String, associatedParentMessageId: String?,
                        ttl: Long?, isRetry: Boolean, clientData: SendingMessageClientData?, message: String?) {
        if (message.isNullOrBlank()) return
        // Uses the caller's client data, or `lastSendingClientData` when none is passed.
        val bubble = curator.getSendingTextBubble(message, messageId, clientData ?: lastSendingClientData)
        bubble.replyData = replyData
        // Only a first attempt passes the new bubble to the curator's `findPreviousSection`. A
        // retry just republishes the list.
        if (!isRetry) curator.repo.findPreviousSection(MessageSectionItem(bubble))
        pagedMessagesLiveData.value = Pair(ZERO_VALUE, curator.getUniversalRvDataList())
        val replyMessage = replyData?.let { ChatWindowCurator.toReplyMessageData(it) }
        // The reply, when present, is converted to the repository's reply form and queued together
        // with the text under the "text_message" type.
        sendMessageQueue.add(SendMessageQueueData(TextMessageQueueData(message, associatedParentMessageId), messageId,
            replyMessage, 1, "text_message", pillId, clientData))
        if (!isSending) processNextMessageInQueue()
    }

    // A session call is needed while any of the conversation's MQTT topic configs is missing
    fun isSessionApiRequired(): Boolean {
        // Any one missing config, whether user, conversation or typing, is enough to require the
        // session call.
        return conversation?.conversationUserPubsubInfo.toMqttTopicConfig() == null ||
                conversation?.conversationPubsubConfig.toMqttTopicConfig() == null ||
                conversation?.typingEventsPubsubInfo.toMqttTopicConfig() == null
    }

    /**
     * Does nothing while MQTT is connected. Otherwise it clears the stored auth and user config,
     * so the old credentials cannot be reused, disconnects the FIRST session, and fetches a new
     * pub-sub config. Success stores it and sets `mqttStateLiveData` to 1 on the main thread. A
     * logout posts a session error, and exceptions are ignored by the local handler.
     */
    fun startMqttReconnection() {
        if (ChatSdkManager.isMqttConnected()) return
        retryCount = 0
        initData?.mqttAuthData = null
        initData?.userMqttConfig = null
        MqttSessionHolder.FIRST.disconnect()
        ViewModelCoroutineUtils.getScope(this).launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            val response = repo.callGetPubSubConfig()
            if (response?.status == ChatCoreApiStatus.SUCCESS) {
                setPubSubConfig(response.body)
                launch(Dispatchers.Main) {
                    mqttStateLiveData.value = 1
                }
            } else if (response?.status == ChatCoreApiStatus.LOGOUT_USER_ERROR) {
                sessionErrorLiveData.postValue(1)
            }
        }
    }

    /**
     * Only records the reason. `stopPolling` is what cancels a pending poll.
     */
    fun disableMessagePolling(reason: String) {
        ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = mapOf("stopPollingReason" to reason)))
    }

    /**
     * Builds and sends a Zia answer, choosing the first case that applies. A given blueprint is
     * sent as it is. Otherwise interactive child data is turned into a blueprint. Otherwise the
     * bubble's steppers are collected. With none of these, the message is sent with a null
     * blueprint.
     */
    fun submitZiaResponse(
        ziaChildData: ZiaInteractiveChildData?,
        baseZiaChatBubbleDataInterface: ZiaBaseChatBubbleDataInterface?,
        messageId: String,
        parentDataInternalMessageId: String,
        ziaId: Long,
        isTextInputEnabled: Boolean,
        botAnswerBluePrint: BotAnswerBluePrint?,
        message: String?) {
        val sentWithBluePrint = botAnswerBluePrint?.let {
            sendZiaMessage(message, isTextInputEnabled, messageId, parentDataInternalMessageId, it, ziaId)
        }
        // `sendZiaMessage` returns Unit, so the `let` result is non-null exactly when a blueprint
        // was given.
        if (sentWithBluePrint != null) return
        val handledChild = ziaChildData?.let { data ->
            val type = data.type
            if (type is ZiaNormalInteractiveType) {
                // The text sent is the first label's text, or stays empty when the child has no
                // labels.
                val label: ZiaLabelText? = ListUtils2.getItemOrNull(0, data.content.labels)
                var messageText = ""
                if (label != null) {
                    messageText += if (messageText == "") label.textData.text else ", " + label.textData.text
                }
                val expectedMessages = ArrayList<ExpectedMessages>()
                val options = ArrayList<Options>()
                // Index 0 always expects a text message.
                expectedMessages.add(ExpectedMessages(0, "text_message"))
                data.action?.let { action ->
                    val chatAction = action as? ChatBaseAction
                    // Action types other than normal, call and deeplink add a second expectation
                    // at index 1. That is a text message for "text" and "item_selection_v2", and
                    // the action's own type otherwise. For example, "text" gives [(0,
                    // text_message), (1, text_message)] and "call" gives only (0, text_message).
                    // An action that is not a `ChatBaseAction` has a null type and adds nothing.
                    if (chatAction?.getType() != "normal" && chatAction?.getType() != "call" && chatAction?.getType() != "deeplink") {
                        val expectedType = if (chatAction?.getType() == "text" || chatAction?.getType() == "item_selection_v2") {
                            "text_message"
                        } else {
                            chatAction?.getType()
                        }
                        expectedType?.let { expectedMessages.add(ExpectedMessages(1, it)) }
                    }
                    val actionType = chatAction?.getType()
                    // Call and deeplink choices send a bare action with only their type. Any other
                    // choice sends the child's own action. A child with no action adds no option.
                    if (actionType == "call") {
                        options.add(Options(ZiaOptionInputRequestAction(actionType, null), data.id, "normal", data.valueId))
                    } else if (actionType == "deeplink") {
                        options.add(Options(ZiaOptionInputRequestAction(actionType, null), data.id, "normal", data.valueId))
                    } else {
                        options.add(Options(data.action, data.id, "normal", data.valueId))
                    }
                }
                sendZiaMessage(messageText, isTextInputEnabled, messageId, parentDataInternalMessageId,
                    BotAnswerBluePrint(expectedMessages, options), ziaId)
            } else if (type is ZiaTextBoxInteractiveType && message != null) {
                // The typed text is wrapped as a "text" action on the text-box child.
                val action = ZiaOptionInputRequestAction("text", ZiaTextBoxRequestActionContent(message))
                val options = listOf(Options(action, data.id, "normal", data.valueId))
                val expectedMessages = listOf(ExpectedMessages(0, "text_message"))
                sendZiaMessage(message, isTextInputEnabled, messageId, parentDataInternalMessageId,
                    BotAnswerBluePrint(expectedMessages, options), ziaId)
            }
            // Returning Unit makes `handledChild` non-null whenever child data exists. A text box
            // with a null message, or any other child type, therefore ends the method without
            // sending.
            Unit
        }
        if (handledChild != null) return
        if (baseZiaChatBubbleDataInterface != null) {
            val selectedLabels = ArrayList<String>()
            val options = ArrayList<Options>()
            val expectedMessages = ArrayList<ExpectedMessages>()
            // Index 1 expects further text only when text input is enabled.
            if (isTextInputEnabled) {
                expectedMessages.add(ExpectedMessages(1, "text_message"))
            }
            // Each stepper child with a non-zero count adds a "count x label" entry and a stepper
            // option. For example, Fries at 2 and Coke at 0 give the message "2 x Fries" and one
            // option. Several entries are joined with ", ".
            for (child in baseZiaChatBubbleDataInterface.interactiveChildOptions?.childs.orEmpty()) {
                if (child.type is ZiaStepperInteractiveType) {
                    val count = (child.type as? ZiaStepperInteractiveType)?.currentCount ?: 0
                    if (count != 0) {
                        val label: ZiaLabelText? = ListUtils2.getItemOrNull(0, child.content.labels)
                        val labelText = label?.textData?.text ?: ""
                        selectedLabels.add("$count x $labelText")
                        val action = ZiaOptionInputRequestAction("stepper", ZiaStepperRequestActionContent(count))
                        options.add(Options(action, child.id, "stepper", child.valueId))
                    }
                }
            }
            val stepperBluePrint = BotAnswerBluePrint(expectedMessages, options)
            // Nothing is sent when every stepper count is zero.
            if (options.size > 0) {
                sendZiaMessage(selectedLabels.joinToString(), isTextInputEnabled, messageId,
                    parentDataInternalMessageId, stepperBluePrint, ziaId)
            }
        } else {
            // Reached only when no blueprint was given, so the blueprint sent here is null.
            sendZiaMessage(message, isTextInputEnabled, messageId, parentDataInternalMessageId, botAnswerBluePrint, ziaId)
        }
    }

    /**
     * Forwards to the shared download helper with every argument unchanged.
     */
    override fun downloadMedia(path: String, fileName: String?, internalMessageId: String?, shouldUpdateSuccessResponse: Boolean, showToast: Boolean, isRetry: Boolean) {
        download.downloadMedia(path, fileName, internalMessageId, shouldUpdateSuccessResponse, showToast, isRetry)
    }

    fun handleSendMessageBanner(isVisible: Boolean, bannerData: DisableSendMessageBannerData?) {
        errorStateBanner.updateBanner(isVisible, bannerData)
    }

    /**
     * The flush timer starts only when this event goes into an empty buffer, so the delay counts
     * from the first buffered event. The buffer is flushed at once when it reaches
     * `eventBufferSize`. For example, with a size of 5, the fifth add flushes and cancels the
     * timer.
     */
    fun addEventToBuffer(eventType: String) {
        val event = BufferedEvent.Default(eventType)
        if (eventBuffer.isEmpty()) {
            flushTimerJob = ViewModelCoroutineUtils.getScope(this).launch {
                delay(ChatConfig.eventBufferFlushDelay)
                flushEventBuffer()
            }
        }
        eventBuffer.add(event)
        if (eventBuffer.size == ChatConfig.eventBufferSize) {
            flushEventBuffer()
        }
    }

    /**
     * A message the user has seen: its read mark joins the buffer as addEventToBuffer's events do,
     * and goes to the server's receipts with the others.
     */
    fun bufferEvent(internalMessageId: String) {
        if (eventBuffer.isEmpty()) {
            // Starts the timer through `resetFlushTimer` instead of an inline delay.
            flushTimerJob = ViewModelCoroutineUtils.getScope(this).launch { resetFlushTimer(this@ChatSDKMainActivityVM) }
        }
        eventBuffer.add(BufferedEvent.MessageAction(ActionKey.MessageActionKey(internalMessageId)))
        if (eventBuffer.size == ChatConfig.eventBufferSize) {
            flushEventBuffer()
        }
    }

    /**
     * A successful fetch schedules the connected state, and any other status schedules the
     * disconnected state. Without a conversation id, it tracks diagnostic values and returns null.
     * The id in those values is then the text of a null.
     */
    suspend fun callGetMessageForPolling(): ChatCoreBaseResponse<GetMessageResponse>? {
        val conversationId = initData?.conversationId
        if (conversationId != null) {
            val response = repo.getNewMessages(conversationId)
            if (response.status == ChatCoreApiStatus.SUCCESS) {
                onMessagingConnected()
            } else {
                onMessagingDisconnected()
            }
            return response
        }
        val metaData = mapOf(
            "conversationId" to initData?.conversationId.toString(),
            "newMessagePaginationInternalMessageId" to repo.newMessagePaginationInternalMessageId.toString(),
            "isInitialProcessingDone" to isInitialProcessingDone().toString(),
            "internetStatus" to ChatSdk.isNetworkAvailable().toString()
        )
        ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = metaData))
        return null
    }

    /**
     * With `refreshUi` false, the caller is left to refresh the list. The send-success observer
     * uses it that way.
     */
    fun deleteLocalMessage(messageId: String, refreshUi: Boolean) {
        repo.deleteFailedMessage(messageId, refreshUi)
        if (refreshUi) {
            pagedMessagesLiveData.value = Pair(0, curator.getUniversalRvDataList())
        }
    }

    /**
     * Runs only after start-up and when polling is enabled in config, and at most one pending job
     * exists at a time. After `pollingStartDelay`, the fetch is skipped if MQTT is subscribed by
     * then. Otherwise the reason is tracked and one fetch runs.
     */
    fun enableMessagePolling(pollingReason: String, lifecycleOwner: LifecycleOwner) {
        if (isInitialProcessingDone() && ChatConfig.isPollingEnabled) {
            if (pollingJob?.isActive != true) {
                pollingJob = ViewModelCoroutineUtils.getScope(this).launch {
                    delay(ChatConfig.pollingStartDelay)
                    if (isMqttSubscribed()) return@launch
                    val metaData = mapOf(
                        "startPollingReason" to pollingReason,
                        "internetStatus" to ChatSdk.isNetworkAvailable().toString()
                    )
                    ChatSdkManager.trackEvent(ChatJumboEventMetadata(metaData = metaData))
                    callGetMessageForPolling()
                }
            }
        }
    }

    fun flushEventBuffer() {
        // Cancelled first, so a pending timer does not flush again after this one.
        flushTimerJob?.cancel(null)
        // Group buffered event payloads by event type
        val eventMap = HashMap<String, ArrayList<Any?>>()
        for (event in eventBuffer) {
            // Every event creates a key for its type, but only plain events add their data. A
            // read-mark type therefore appears in `eventMap` with an empty list.
            if (!eventMap.containsKey(event.eventType)) {
                eventMap[event.eventType] = ArrayList()
            }
            if (event is BufferedEvent.Default) {
                eventMap[event.eventType]?.add(event.data)
            }
        }
        initData?.conversationId?.let { repo.sendEventsToServer(it, eventMap) }
        // The read marks, by their key, as the receipts take them.
        val receipts = eventBuffer.filterIsInstance<BufferedEvent.MessageAction>()
            .groupBy({ it.eventType }, { it.actionKey.internalMessageId })
        val conversationId = initData?.conversationId
        if (receipts.isNotEmpty() && conversationId != null) {
            ViewModelCoroutineUtils.getScope(this).launch(Dispatchers.IO) { repo.sendEventsToServerRequest(hashMapOf(conversationId to receipts)) }
        }
        eventBuffer.clear()
    }

    fun isInitialProcessingDone(): Boolean {
        // True only once `startChat` has finished its start-up steps.
        return mqttConnectedLiveData.value == true
    }

    // True when the MQTT client is connected and at least one conversation topic is subscribed
    fun isMqttSubscribed(): Boolean {
        if (!ChatSdkManager.isMqttConnected()) return false
        // With no topic list, the result is false.
        val topics = initData?.mqttTopicList()
        return topics?.any { ChatSdkManager.isSubscribed(subscriber, it.topic) } == true
    }

    fun sendZiaMessage(
        message: String?,
        isTextInputEnabled: Boolean,
        messageId: String,
        parentDataInternalMessageId: String,
        botAnswerBluePrint: BotAnswerBluePrint?,
        ziaId: Long,
        selectedItems: List<OptionsItemSelectionV2>? = null
    ) {
        // The request is queued, and possibly sent, before its bubble is drawn. `selectedItems` is
        // null unless the caller passes it.
        val queueData = ZiaMessageQueueData(message ?: "", botAnswerBluePrint, isTextInputEnabled,
            parentDataInternalMessageId, ziaId, selectedItems)
        sendMessageQueue.add(SendMessageQueueData(queueData, messageId, null, 1, "zia_message"))
        if (!isSending) {
            processNextMessageInQueue()
        }
        val currentTimeMillis = System.currentTimeMillis()
        val messageText = TextData(message, getSenderTextColor(), isMarkdown = 1, markdownVersion = 2)
        val clientId = BasePreferencesManager.getInt("chat_sdk_client_id", -1)
        val userId = BasePreferencesManager.getString("chat_sdk_user_id", "")
        // The bubble is owned by the Zia sender and carries the blueprint in its metadata, so it
        // can be resent.
        val owner = OwnerData(OwnerType.ZIA_SENDER, clientId, userId)
        val status = DeliveryStatus.SENDING
        val bubbleData = TextBubbleData(
            messageText, messageId, null, owner, currentTimeMillis,
            ChatUiMapper.formatTimeLabel(currentTimeMillis), status,
            getDeliveryStatusColor(status),
            replyData = null,
            bubbleColor = getSenderBubbleColor(),
            ziaBaseMetaData = ZiaBaseMetaData(ziaId, parentDataInternalMessageId, isTextInputEnabled, botAnswerBluePrint)
        )
        val item = MessageSectionItem(bubbleData)
        val rvDataList = ArrayList<UniversalRvData>()
        val curatorRepo = curator.repo
        val section = curatorRepo.findPreviousSection(item)
        // A day header goes above the first message of a day section
        if (section != null && section.items.size == 1) {
            val shouldDisplayDaySectionHeader = ChatConfig.chatWindowConfig?.shouldDisplayDaySectionHeader ?: true
            if (shouldDisplayDaySectionHeader) {
                val timestamp = item.chatCollectionData.timestamp
                val dayStart = Date(timestamp).startOfDayMillis()
                // Marks the header as the first section's header when only one section exists.
                val isFirstSection = curatorRepo.getAllSections().size == 1
                rvDataList.add(ChatSectionHeaderData(TextData(dayStart.formatDateLabel()), isFirstSection))
            }
        }
        // The new bubble is marked as the last message both in the window and in its collection.
        item.chatCollectionData.isLastMessageInWindow = true
        item.chatCollectionData.isLastMessageInCollection = true
        rvDataList.add(item.chatCollectionData)
        item.snippets?.let { rvDataList.addAll(it.toList()) }
        messageListLiveData.value = Pair(true, rvDataList)
        // Hides the parent message's interactive options once they have been answered.
        childVisibilityLiveData.value = Pair(parentDataInternalMessageId, ZiaChildVisibility.GONE)
    }

    /**
     * Clears the connection banner first. It calls the session API only when asked to and when it
     * is required. An ERROR shows the banner and stops, a logout posts a session error, and any
     * other status, including a null response, stops before the fetch. Then new messages are
     * fetched, and an error there shows the banner. Exceptions go to
     * `MqttReconnectionExceptionHandler`.
     */
    fun mqttReconnectionFlow(shouldCallSessionAPI: Boolean) {
        ViewModelCoroutineUtils.getScope(this).launch(Dispatchers.IO + MqttReconnectionExceptionHandler(this)) {
            updateConnectionErrorBanner(200, false)
            if (shouldCallSessionAPI && isSessionApiRequired()) {
                val response = repo.callGetOrCreateIssue(payloadToken, IssueMetaData(initData?.conversationContext), null)
                when (response?.status) {
                    ChatCoreApiStatus.SUCCESS -> {
                        response.body?.session?.let { handleSession(it) }
                        response.body?.actions?.let { actionsLiveData.postValue(it) }
                    }
                    ChatCoreApiStatus.ERROR -> {
                        updateConnectionErrorBanner(200, true)
                        return@launch
                    }
                    ChatCoreApiStatus.LOGOUT_USER_ERROR -> {
                        sessionErrorLiveData.postValue(1)
                        return@launch
                    }
                    else -> return@launch
                }
            }
            val conversationId = initData?.conversationId
            if (conversationId != null) {
                if (repo.getNewMessages(conversationId).status == ChatCoreApiStatus.ERROR) {
                    updateConnectionErrorBanner(200, true)
                }
            }
        }
    }

    /**
     * Cancels a pending disconnected post and posts `false` after `connectedBannerDelay`, unless
     * this job is cancelled first.
     */
    fun onMessagingConnected() {
        disconnectedJob?.cancel(null)
        connectedJob = ViewModelCoroutineUtils.getScope(this).launch {
            delay(ChatConfig.connectedBannerDelay)
            if (connectedJob?.isActive == true) {
                disconnectedLiveData.postValue(false)
            }
        }
    }

    override fun onCleared() {
        // The event bus keeps observers under the canonical class name of the source key, so the
        // observer is removed from that entry before the repo is released.
        EventBusImpl.observers[MqttEventReporter.EventSourceKey::class.java.canonicalName]?.remove(eventObserver)
        repo.release()
        super.onCleared()
    }

    /**
     * Mirrors `onMessagingConnected`: it cancels a pending connected post and posts `true` after
     * `disconnectedBannerDelay`.
     */
    fun onMessagingDisconnected() {
        connectedJob?.cancel(null)
        disconnectedJob = ViewModelCoroutineUtils.getScope(this).launch {
            delay(ChatConfig.disconnectedBannerDelay)
            if (disconnectedJob?.isActive == true) {
                disconnectedLiveData.postValue(true)
            }
        }
    }

    /**
     * Moves the send queue forward. Each finished send or Zia submit calls it again from the
     * `init` observers, so `isSending` stays true until the queue is empty. For example, with [A,
     * B] queued, A is sent, then A's final result sends B, then B's result finds the queue empty
     * and clears `isSending`.
     */
    fun processNextMessageInQueue() {
        if (sendMessageQueue.isEmpty()) {
            isSending = false
            return
        }
        // Without a conversation the queue is kept as it is until the chat has started.
        if (initData?.conversationId == null) {
            isSending = false
            return
        }
        isSending = true
        // `remove` takes the oldest message, so messages go out in the order they were queued.
        val data = sendMessageQueue.remove()
        // Messages removed by the user before being sent are skipped
        if (failedMessageIds.contains(data.messageId)) {
            failedMessageIds.remove(data.messageId)
            // Recursing lets several skipped messages in a row be passed over until a sendable one
            // or the end of the queue is reached.
            processNextMessageInQueue()
            return
        }
        initData?.conversationId?.let { repo.sendUserMessageRequest(it, data) }
    }

    fun setPubSubConfig(response: PubSubConfigResponse?) {
        // A config that does not parse leaves the stored auth and user config as they were.
        response.parseMqttConfig()?.let { pair ->
            initData?.mqttAuthData = pair.first
            initData?.userMqttConfig = pair.second
        }
    }

    fun sendAudioMessage(data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData, message: String?) {
        val messageId = ChatUtils.generateRandomHash()
        val parentMessageId = data.parentMessageId
        val clientData = lastSendingClientData
        val currentTimeMillis = System.currentTimeMillis()
        val isBlueTickEnabled = ChatConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val isTimestampEnabled = ChatConfig.chatWindowConfig?.timestampDisplayEnabled != false
        val ownerNameText = if (!clientData?.ownerName.isNullOrBlank()) {
            TextData(clientData?.ownerName, getOwnerNameColor())
        } else null
        val mediaUri = data.mediaUri
        val messageText = TextData(message, getSenderTextColor(), isMarkdown = 1, markdownVersion = 2)
        val bgColor = getSenderBubbleColor()
        val owner = OwnerData(OwnerType.SENDER, BasePreferencesManager.getInt("chat_sdk_client_id", -1),
            BasePreferencesManager.getString("chat_sdk_user_id", ""))
    }

    /** The picked video being processed before it is sent, if any. */
    var videoProcessingJob: Job? = null

    /** The video being processed is done with (stopped by the user): nothing more of it is sent. */
    fun setVideoProcessed() {
        videoProcessingJob?.cancel()
        // Cleared so that later checks see no video being processed.
        videoProcessingJob = null
    }

    fun sendMediaMessage(data: MediaMetaData, message: String?, messageId: String, replyMessageId: String?, mediaType: LocalMediaType) {
        // Images and other media use different key builders. Both combine the message id and the
        // conversation id.
        val mediaKey = if (mediaType == LocalMediaType.IMAGE) {
            ChatUtils.getImageKey(messageId, initData?.conversationId)
        } else {
            ChatUtils.getMediaKey(messageId, initData?.conversationId)
        }
        val clientData = lastSendingClientData
        val currentTimeMillis = System.currentTimeMillis()
        val isBlueTickEnabled = ChatConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val isTimestampEnabled = ChatConfig.chatWindowConfig?.timestampDisplayEnabled != false
        val ownerNameText = if (!clientData?.ownerName.isNullOrBlank()) {
            TextData(clientData?.ownerName, getOwnerNameColor())
        } else null
        val image = ImageData(data.output_image_path ?: "", height = data.height, width = data.width, mediaKey = mediaKey)
        val networkState = ImageNetworkState.TO_BE_UPLOADED
        val messageText = TextData(message, getSenderTextColor(), isMarkdown = 1, markdownVersion = 2)
        val bgColor = getSenderBubbleColor()
        val owner = OwnerData(OwnerType.SENDER, BasePreferencesManager.getInt("chat_sdk_client_id", -1),
            BasePreferencesManager.getString("chat_sdk_user_id", ""), ownerName = ownerNameText)
        // The picture shows at once, uploading, and goes out after the messages queued before it.
        val bubble = ImageBubbleData(messageText, image, mediaKey, data.output_image_path ?: "", data, localMediaType = mediaType,
            imageNetworkState = networkState, messageId = messageId, owner = owner, timestamp = currentTimeMillis,
            timeData = ChatUiMapper.formatTimeLabel(currentTimeMillis), deliveryStatus = DeliveryStatus.UPLOADING, bubbleColor = bgColor,
            shouldShowReadStatus = isBlueTickEnabled, shouldShowTimestamp = isTimestampEnabled)
        // The bubble is placed and the full list republished before any upload, so the picture
        // appears at once with the uploading state.
        curator.repo.findPreviousSection(MessageSectionItem(bubble))
        pagedMessagesLiveData.value = Pair(ZERO_VALUE, curator.getUniversalRvDataList())
        if (mediaType == LocalMediaType.VIDEO) {
            // A video is processed first, then queued (ProcessVideoCompressionSend); one that cannot
            // be read is not uploaded.
            videoProcessingJob = ViewModelCoroutineUtils.getScope(this).launch {
                val processed = try {
                    withContext(Dispatchers.IO) { ChatUtils.processVideo(data, messageId) }
                } catch (e: java.io.IOException) {
                    // An unreadable video is reported as a non-backend error keyed by its message
                    // id, so the bubble sees it like a failed send.
                    sendMessageLiveData.value = Pair(messageId, ChatCoreBaseResponse.createNonBackendError(e.toString()))
                    return@launch
                }
                // The processed result is handed to the operation that sends it, and this method
                // does not queue the video.
                ProcessVideoCompressionSend(this@ChatSDKMainActivityVM, messageId, processed, message, replyMessageId, null, null)()
            }
            return
        }
        val contentType = if (mediaType == LocalMediaType.IMAGE) SupportedContentTypes.IMAGE.value else SupportedContentTypes.VIDEO.value
        // The reply carries only the replied message's id. The media is queued under the
        // "media_message" type with the current client data.
        sendMessageQueue.add(SendMessageQueueData(MediaMessageQueueData(mediaKey, contentType, message, data, data.image_path),
            messageId, replyMessageId?.let { ReplyMessageData(it, null, null, null, null, null, null) }, 1, "media_message", null, clientData))
        if (!isSending) processNextMessageInQueue()
    }

    fun sendLocationMessage(sendLocationData: SendLocationData, message: String?) {
        val messageId = ChatUtils.generateRandomHash()
        val clientData = lastSendingClientData
        val currentTimeMillis = System.currentTimeMillis()
        val isBlueTickEnabled = ChatConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val isTimestampEnabled = ChatConfig.chatWindowConfig?.timestampDisplayEnabled != false
        val ownerNameText = if (!clientData?.ownerName.isNullOrBlank()) {
            TextData(clientData?.ownerName, getOwnerNameColor())
        } else null
        val image = ImageData(sendLocationData.locationImage)
        val latitude = sendLocationData.latitude
        val longitude = sendLocationData.longitude
        val networkState = ImageNetworkState.TO_BE_DOWNLOADED
        val messageText = TextData(message, getSenderTextColor(), isMarkdown = 1, markdownVersion = 2)
        val bgColor = getSenderBubbleColor()
        val owner = OwnerData(OwnerType.SENDER, BasePreferencesManager.getInt("chat_sdk_client_id", -1),
            BasePreferencesManager.getString("chat_sdk_user_id", ""))
    }

    fun sendMultipleTextMessages(messages: List<TextBubbleData>, data: SendMessageData?) {
        if (isSendMultipleMessagesEnabled() && !messages.isEmpty()) {
            if (data == null) {
                // With the feature enabled and a non-empty list, a null `data` sends all the given
                // bubbles in one multi-message request for the current conversation.
                initData?.conversationId?.let { repo.sendMultiMessage(messages, it) }
                return
            }
            val message = data.message
            val messageId = data.messageId
            val replyMessage = data.replyMessage
            val sendingBubble = curator.getSendingTextBubble(message, messageId, lastSendingClientData)
        }
    }

    fun sendMultipleImageMessageRequest(imageList: List<BaseLocalMediaData>, message: String?, replyData: ReplyData?,
                                        replyMessageId: String?, imageCount: Int?) {
        // Runs the multi-image send on the main dispatcher inside the view model scope.
        ViewModelCoroutineUtils.getScope(this).launch(Dispatchers.Main) {
            sendMultipleImageMessages(imageList, message, replyData, replyMessageId, imageCount)
        }
    }

    /**
     * Shows or removes the banner of the given type. This class uses 200 for connection errors.
     */
    fun updateConnectionErrorBanner(bannerType: Int, show: Boolean) {
        if (show) {
            errorStateBanner.showErrorBanner(bannerType)
            return
        }
        errorStateBanner.removeBanner(bannerType)
    }

    fun updateDisableSendMessageBanner(show: Boolean) {
        if (show) {
            val title = ChatConfig.chatWindowConfig?.disableSendMessageBannerData?.title
            val leftIcon = ChatConfig.chatWindowConfig?.disableSendMessageBannerData?.leftIcon
            val bgColor = ChatConfig.chatWindowConfig?.disableSendMessageBannerData?.bgColor ?: ColorData("grey", "900")
            // Type 600 banner built from the window config's title and icon, with a grey 900
            // background when the config has no color.
            errorStateBanner.addBanner(ErrorStateBannerData(600, title, leftIcon, null, bgColor))
            return
        }
        errorStateBanner.removeBanner(600)
    }

    /**
     * Builds each view model with the four dependencies it was given. The unchecked cast holds as
     * long as it is asked only for this class.
     */
    class Factory(private val repo: ChatSDKMainActivityRepo,
                  private val curator: ChatWindowCurator,
                  private val subscriber: MqttSubscriber,
                  private val conversation: ConversationResponse?): ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatSDKMainActivityVM(repo, curator, subscriber, conversation) as T
        }
    }


    fun callDeferredApiIfNeeded() {
        // Launches a coroutine that starts the feedback-config fetch in its own IO coroutine.
        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            getFeedbackPageConfig()
        }
    }

    private fun getFeedbackPageConfig() {
        ViewModelCoroutineUtils.getViewModelScope(this).launch(Dispatchers.IO + FeedbackPageExceptionHandler(CoroutineExceptionHandler.Key)) {
            // A body that is not a `DeferredAppConfig` makes the cast throw, which goes to the
            // feedback handler. A null body stores a null config in `FeedbackPageConfig`.
            val deferredAppConfig = repo.callGetFeedbackPageConfig().body as DeferredAppConfig?
            FeedbackPageConfig.deferredConfig = deferredAppConfig?.config
        }
    }

    private fun callDynamicChatRequest(content: RequestActionContent, requestAction: RequestAction) {
        ViewModelCoroutineUtils.getViewModelScope(this).launch {
            // Posts a copy of the request action that carries the response, or null when the call
            // returns nothing.
            requestActionLiveData.postValue(repo.dynamicRequestRepo.callDynamicRequest(content)?.let {
                requestAction.copy(response = it)
            })
        }
    }

    private fun getUserOldMessagesRequest(conversationId: String?) {
        conversationId?.let {
            ViewModelCoroutineUtils.getViewModelScope(this).launch {
                ChatSdkManager.getRequestParams()
            }
        }
    }

    /**
     * Reports an exception under the pub-sub config API path.
     */
    class PubSubConfigExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val basePath = ""
            ChatApiTracking.trackException(
                if (basePath != "") arrayOf(basePath, "user/pubsubconfig").joinToString("/") else "user/pubsubconfig",
                exception
            )
        }
    }

    /**
     * Reports an exception under this view model's name.
     */
    class DefaultExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ChatApiTracking.trackException("", exception, "ChatSDKMainActivityVM")
        }
    }

    /**
     * Used by `mqttReconnectionFlow`. A crash in the reconnection coroutine shows the connection
     * banner (type 200) and is tracked under the reconnection tag.
     */
    class MqttReconnectionExceptionHandler(
        private val vm: ChatSDKMainActivityVM
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            vm.updateConnectionErrorBanner(200, true)

            ChatApiTracking.trackException("", exception, "mqtt_reconnection_flow")
        }

    }
}
