package com.zomato.chatsdk.activities.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.chatwindow.ChatSpanSizeProvider
import com.zomato.chatsdk.chatuikit.helpers.ChatWindowConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaChildVisibility
import com.zomato.chatsdk.chatuikit.data.ZiaInteractiveChildData
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.rv.renderers.BaseChatBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatSectionHeaderVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleVR
import com.zomato.chatsdk.chatuikit.rv.renderers.ZiaChatBubbleRenderer
import com.zomato.chatsdk.chatuikit.rv.renderers.ZiaImageChatBubbleRenderer
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.chatsdk.activities.helpers.ZiaOptionSelectedAction
import com.zomato.chatsdk.activities.helpers.ChatWindowReachedTopAction
import com.zomato.chatsdk.activities.helpers.ChatWindowInteractionProviderOnBubbleRightSwiped
import com.zomato.chatsdk.activities.helpers.ChatWindowMarkReadAction
import com.zomato.chatsdk.activities.helpers.ChatWindowImageBubbleClickedAction
import com.zomato.chatsdk.activities.helpers.ChatWindowStopUploadAction
import com.zomato.chatsdk.activities.helpers.ChatWindowUploadAction
import com.zomato.chatsdk.activities.helpers.ImageDownloadFailedAction
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.activities.ExpandedImageActivity
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import android.content.Intent
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.chatsdk.chatuikit.rv.viewholders.DelegatingViewHolder
import com.zomato.chatsdk.chatuikit.snippets.BaseBubbleView
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.curator.ChatWindowCurator
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.shared.MessageStoreImpl
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.viewmodels.ChatSDKMainActivityVM
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.Serializable
import android.widget.TextView
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreApiStatus
import com.zomato.chatsdk.chatcorekit.network.response.Feedback
import com.zomato.chatsdk.views.FeedbackRateView
import com.zomato.chatsdk.activities.helpers.*
import com.zomato.chatsdk.chatuikit.data.AudioBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.TagLayoutDataType5
import com.zomato.ui.lib.organisms.snippets.imagetext.type27.ImageTextSnippetDataType27
import com.zomato.ui.lib.organisms.snippets.imagetext.type45.ImageTextSnippetDataType45
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type30.V3ImageTextSnippetDataType30
import kotlin.jvm.internal.Ref

/**
 * The chat's main window: the conversation's messages (the server's, then each one sent as it goes
 * out, a picture as it uploads) over the input row, whose attach icon opens the attach sheet. It
 * starts the chat screen's view model on the "CHAT" services and, while shown, polls for new
 * messages when MQTT has no subscribed topic.
 */
class ChatMainWindowFragment : Fragment(), MessageInputSnippet.MessageInputInteraction, MqttSubscriber,
    ZiaBaseChatBubbleView.ZiaBaseChatBubbleInteraction, ImageBubbleView.ImageInteraction {

    /** The chat screen that holds the window: what the window asks of it. */
    interface Communicator {
        fun closeWithResult(resultCode: Int)
        fun openParticipantInfo()
        fun openVideoPreview(videoType: Int?, videoTakenPathOrUri: String, longVideoPath: String?)
        fun showMessageFeedback(messageData: BaseBubbleData, maxRatingValue: Float)
        fun showReadReceipts(messageData: BaseBubbleData)
        fun openVideo(duration: Int?, url: String?, key: String)
    }

    /** The chat screen holding the window. */
    val callback: Communicator?
        get() = activity as? Communicator

    /** The height a form sheet over the window takes, and whether the user left the form. */
    class HeightHelper {
        var height = 0
        var hasExitedForm = false
        fun updateHeight(height: Int) { this.height = height }
        fun setFormExited(exited: Boolean) { hasExitedForm = exited }
    }

    var viewModel: ChatSDKMainActivityVM? = null
    lateinit var inputSnippet: MessageInputSnippet
    lateinit var chatWindow: ChatWindow
    var heightHelper: HeightHelper? = HeightHelper()

    /** The bot option the user is answering, until the answer is sent. */
    var activeInteractiveChild: ZiaInteractiveChildData? = null
    /** A bot's option picked whose action waits for more input (a text, a file, an item selection). */
    var pendingInteractiveData: ZiaInteractiveChildData? = null
    private var activeZiaBubble: ZiaBaseChatBubbleDataInterface? = null
    private var pollingLoop: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.chat_main_window_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chatWindow = view.findViewById(R.id.chat_window)
        inputSnippet = view.findViewById(R.id.chat_input_snippet)
        inputSnippet.interaction = interactionProvider
        inputSnippet.inputEditText?.imeOptions = EditorInfo.IME_ACTION_SEND
        chatWindow.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), spanLayoutConfigProvider = ChatSpanSizeProvider(chatWindow))
        val adapter = UniversalAdapter(listOf(TextBubbleRenderer(interactionProvider), ImageBubbleVR(interactionProvider), ZiaChatBubbleRenderer(interactionProvider), ZiaImageChatBubbleRenderer(interactionProvider), ChatSectionHeaderVR()))
        chatWindow.adapter = adapter
        chatWindow.addItemDecoration(SpacingItemDecoration(ChatWindowConfigurationProvider(adapter = adapter)))

        val args = arguments
        val service = RetrofitHelper.createService(ChatService::class.java, "CHAT")
        val repo = ChatSDKMainActivityRepo(MessageStoreImpl(), service, service)
        val vm = ViewModelProvider(this, ChatSDKMainActivityVM.Factory(repo, ChatWindowCurator(repo), this,
            args?.getSerializable("ARG_CONVERSATION") as? ConversationResponse))[ChatSDKMainActivityVM::class.java]
        viewModel = vm
        vm.initData?.apply {
            args?.getString("ARG_CONVERSATION_ID")?.let { conversationId = it }
            args?.getString("ARG_CONVERSATION_CONTEXT")?.let { conversationContext = it }
            payloadArgs = args?.getSerializable("ARG_PAYLOAD_API_VARS")
        }
        // The conversation's ask for feedback shows above the input while it waits for a rating.
        repo.getMessageLiveData.observe(viewLifecycleOwner) { (_, response) -> if (response.status == ChatCoreApiStatus.SUCCESS) showFeedback(response.body?.feedback) }
        vm.pagedMessagesLiveData.observe(viewLifecycleOwner) { ChatWindow.updateMessages(chatWindow, it.second, true) }
        vm.messageListLiveData.observe(viewLifecycleOwner) { showMessages() }
        // A picture that could not be sent (its upload failed or was stopped) offers its upload again.
        vm.sendMessageLiveData.observe(viewLifecycleOwner) { (messageId, response) ->
            if (response.status != ChatCoreApiStatus.ERROR) return@observe
            val bubble = vm.repo.getAllSections().firstNotNullOfOrNull { it.findByMessageId(messageId) }?.chatCollectionData as? ImageBubbleDataInterface
            if (bubble != null && bubble.deliveryStatus == DeliveryStatus.UPLOADING) {
                bubble.deliveryStatus = DeliveryStatus.NOT_UPLOADED
                showMessages()
            }
        }
        // An older page keeps the rows in sight where they were, under the ones it adds.
        vm.olderMessagesLiveData.observe(viewLifecycleOwner) { (added, rows) ->
            ChatWindow.updateMessages(chatWindow, rows, false)
            chatWindow.scrollToPosition(added)
        }
        chatWindow.interaction = interactionProvider
        // An answered bot message's options go.
        vm.childVisibilityLiveData.observe(viewLifecycleOwner) { (parentId, visibility) ->
            if (visibility == ZiaChildVisibility.GONE) {
                activeZiaBubble = null
                vm.curator.getUniversalRvDataList().filterIsInstance<ZiaBaseChatBubbleDataInterface>()
                    .filter { it.internalMessageId == parentId }.forEach { it.interactiveChildOptions?.visibility = false }
                showMessages()
            }
        }
        args?.getString("ARG_INPUT_MESSAGE_TEXT")?.let { setInputText(it) }
        viewLifecycleOwner.lifecycleScope.launch {
            // The chat's calls go as the signed-in user: the app hands in its token.
            ChatSdkManager.getChatJumboBaseCallBacks().refreshToken().userAuthData?.let { ChatSdkManager.saveUserAuthData(it) }
            vm.startChat(viewLifecycleOwner)
            args?.getString("ARG_SEND_MESSAGE_TEXT")?.let { sendText(it, null) }
        }
    }

    override fun onStart() {
        super.onStart()
        pollingLoop = lifecycleScope.launch {
            while (true) {
                viewModel?.enableMessagePolling("window_shown", this@ChatMainWindowFragment)
                viewModel?.pollingJob?.join()
                delay(ChatConfig.pollingStartDelay)
            }
        }
    }

    override fun onStop() {
        pollingLoop?.cancel()
        viewModel?.stopPolling()
        super.onStop()
    }

    private var shownFeedback: Feedback? = null

    private fun showFeedback(feedback: Feedback?) {
        val rateView = view?.findViewById<FeedbackRateView>(R.id.feedback_rate_view) ?: return
        val title = view?.findViewById<TextView>(R.id.feedback_title) ?: return
        rateView.visibility = if (feedback != null) View.VISIBLE else View.GONE
        title.visibility = rateView.visibility
        if (feedback == null || feedback.id == shownFeedback?.id) return
        shownFeedback = feedback
        title.text = feedback.title?.text
        rateView.setInteraction(FeedbackRatingHandler(this, feedback))
        rateView.setData(feedback.ratings)
    }

    /** The feedback page (699) sent its rating: the window fetches what follows it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 699 && resultCode == android.app.Activity.RESULT_OK) lifecycleScope.launch { viewModel?.callGetMessageForPolling() }
    }

    private fun showMessages() {
        ChatWindow.updateMessages(chatWindow, viewModel?.curator?.getUniversalRvDataList().orEmpty(), true)
    }

    override fun onResume() {
        super.onResume()
        activeWindow = java.lang.ref.WeakReference(this)
    }

    /** A bot's option tapped: handled now, or kept while its action waits for more input. */
    override fun onZiaOptionSelected(optionIdentifier: Any?, chatBubbleDataInterface: ZiaBaseChatBubbleDataInterface?) {
        ZiaOptionSelectedAction(optionIdentifier, chatBubbleDataInterface, true).invoke(this)
    }

    /** The option picked is sent as the user's answer to the bot's message [parent]. */
    fun handleInteractiveData(child: ZiaInteractiveChildData?, parent: ZiaBaseChatBubbleDataInterface, isPrimaryData: Boolean) {
        activeZiaBubble = parent
        activeInteractiveChild = child
        viewModel?.submitZiaResponse(child, null, ChatUtils.generateRandomHash(), parent.internalMessageId ?: parent.messageId,
            child?.id ?: 0, false, null, null)
    }

    fun sendText(text: String?, replyData: ReplyData?) {
        viewModel?.sendTextMessage(replyData, null, ChatUtils.generateRandomHash(), null, null, false, null, text)
    }

    fun setInputText(text: String) {
        inputSnippet.inputEditText?.setText(text)
        inputSnippet.inputEditText?.setSelection(text.length)
    }

    /** Turns the input row on or off; [clearText] empties it as well. */
    fun toggleInputState(isEnabled: Boolean, clearText: Boolean) {
        inputSnippet.isInputEnabled = isEnabled
        if (clearText) inputSnippet.reset()
    }

    fun getActiveZiaBubble(): ZiaBaseChatBubbleDataInterface? = activeZiaBubble

    /** The bot's question is answered: its options go, and the input comes back when [enableInput]. */
    fun completeInteraction(child: ZiaInteractiveChildData?, bubble: ZiaBaseChatBubbleDataInterface, enableInput: Boolean) {
        bubble.internalMessageId?.let { viewModel?.childVisibilityLiveData?.value = Pair(it, ZiaChildVisibility.GONE) }
        if (enableInput) toggleInputState(true, false)
    }

    /** Messages a sheet or form handed back, shown in the window. */
    fun addMessages(messages: List<Any>) {
        val rows = ArrayList(viewModel?.curator?.getUniversalRvDataList().orEmpty())
        rows.addAll(messages.filterIsInstance<com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData>())
        ChatWindow.updateMessages(chatWindow, rows, true)
    }

    /** Runs actions a sheet or a bubble handed over: a deep link opens its screen. */
    fun handleActions(actions: List<ActionItemData>, origin: ActionOrigin = ActionOrigin.NO_PROGRESS) {
        val context = context ?: return
        actions.forEach { action ->
            (action.actionData as? com.zomato.ui.lib.data.action.DeeplinkActionData)?.url?.let {
                com.zomato.zdatakit.utils.Utils.openDeeplink(context, it)
            }
            // A message's Copy (its options, held down) puts its text on the clipboard.
            (action.actionData as? com.zomato.ui.lib.data.action.CopyToClipboardData)?.let {
                (context.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as? android.content.ClipboardManager)
                    ?.setPrimaryClip(android.content.ClipData.newPlainText("message", it.text.orEmpty()))
            }
        }
    }

    override fun messageSendClickedWhenDisabled() = ChatWindowSendDisabledAction.invoke(this)

    /** The attach icon opens the attach sheet over the window, with what is typed and the reply. */
    override fun messageSnippetLeftIconClicked(typedMessageString: String?, replyData: ReplyData?) {
        val sheet = AddAttachmentFragment()
        sheet.arguments = Bundle().apply {
            putString("initial_input_text", typedMessageString.orEmpty())
            putSerializable("initial_reply_data", replyData)
        }
        parentFragmentManager.beginTransaction().add(R.id.fragment_container, sheet).addToBackStack(null).commit()
    }

    override fun messageSnippetRightIconClicked(typedMessageString: String?, imageBubbleData: ReplyData?, rightIconType: MessageInputSnippet.RightIconTypes) {
        ChatWindowRightIconAction(typedMessageString.orEmpty(), imageBubbleData, rightIconType).invoke(this)
    }

    override fun onPreviewIconClicked(attachmentIcon: AttachmentIcon, typedMessage: String?, replyData: ReplyData?) =
        PreviewIconClickedAction(attachmentIcon, typedMessage.orEmpty(), replyData).invoke(this)

    override fun onTypingStatusChanged(status: MessageInputSnippet.TypingStatus) {}

    /** A message from someone else shown for the first time: its read mark goes to the server. */
    override fun markMessageAsRead(messageId: String?) {
        messageId?.let { ChatWindowMarkReadAction(it).invoke(this) }
    }

    override fun onBubbleLongPressed(item: BaseBubbleData?, distance: Float) {
        item?.let { ChatWindowInteractionProviderOnBubbleLongPressed(it, distance).invoke(this) }
    }
    override fun handleButtonClicks(buttonData: ButtonData) {}
    override fun onBubbleClick(bubbleData: BaseBubbleData) {}
    override fun onBubbleLongPress(bubbleData: BaseBubbleData) = onBubbleBottomButtonClicked(bubbleData)
    override fun onBubbleReply(snippetData: BaseBubbleData) = onLeftIconClicked(snippetData)
    override fun onMediaListClicked(mediaList: List<ChatGenericMediaData>?) {}

    /** A picture's bubble tapped: the picture opens (a video, its preview). */
    override fun onImageClick(data: ImageBubbleCommonDataInterface, imageView: ZRoundedImageView, url: String?) {
        ChatWindowImageBubbleClickedAction(data, imageView, url.orEmpty()).invoke(this)
    }

    /** Opens the picture at [url] on a page of its own. */
    fun openImagePreview(view: View, url: String?, transitionName: String) {
        val host = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        host.startActivity(Intent(host, ExpandedImageActivity::class.java).putExtra("image_path", url))
    }

    /** A picture not uploaded: its upload is tried again. */
    override fun onUploadRequested(data: ImageBubbleDataInterface) = ChatWindowUploadAction(data).invoke(this)
    override fun onDownloadRequested(data: ImageBubbleDataInterface) {}
    /** A picture uploading: its upload stops and it waits, not uploaded. */
    override fun cancelUploadRequested(data: ImageBubbleCommonDataInterface) = ChatWindowStopUploadAction(data).invoke(this)
    override fun onImageLoadError(data: ImageBubbleCommonDataInterface, error: Exception?, errors: List<Throwable>?) =
        ImageDownloadFailedAction(data, error, errors).invoke(this)

    /** Whether [bubble]'s picture can be uploaded again: it is the user's, not uploaded, and still on the device. */
    fun isMessageUploadable(bubble: ImageBubbleDataInterface): Boolean =
        bubble.deliveryStatus == DeliveryStatus.NOT_UPLOADED && bubble.image?.url?.let { url ->
            try {
                ChatUtils.openMedia(url)?.use { true } ?: false
            } catch (e: Exception) {
                false
            }
        } == true

    /** Says that [bubble]'s picture can no longer be uploaded. */
    fun showUploadError(bubble: ImageBubbleDataInterface) {
        android.widget.Toast.makeText(requireContext(), R.string.chat_sdk_upload_error, android.widget.Toast.LENGTH_SHORT).show()
    }
    override fun cancelDownloadRequested(data: ImageBubbleCommonDataInterface) {}

    /** A message on the conversation's topics (its type, and the message): the window shows it. */
    override fun onMessage(topic: String, message: String) {
        viewModel?.repo?.onMqttMessage(message)
    }

    override fun onSyncTimestamp(timestamp: Long) {}

    override fun onTopicsUnsubscribed(topics: Array<out String>) {}

    companion object {
        /** The chat window on screen, which the bubbles' actions go to. */
        private var activeWindow: java.lang.ref.WeakReference<ChatMainWindowFragment>? = null

        /** Runs actions a bot's option or bubble carries in the window on screen. */
        fun dispatchActions(actions: List<ActionItemData>, origin: ActionOrigin) {
            activeWindow?.get()?.takeIf { it.isAdded }?.handleActions(actions, origin)
        }
    }

    /** The one listener of the window, its input and its bubbles, which hands their events to this fragment. */
    val interactionProvider by lazy { ChatWindowInteractionProvider(this) }

    /** The new messages' banner and the scroll-to-bottom control over the window. */
    val newMessageLayout: View get() = requireView().findViewById(R.id.new_message_layout)
    val newMessageTextView: TextView get() = requireView().findViewById(R.id.new_message_text)
    val dropDownIconLayout: View get() = requireView().findViewById(R.id.drop_down_icon_layout)

    /** The chat form's sheet over the window, while one is open. */
    var chatInputSheetHelper: ChatInputSheetHelper? = null

    /** Whether a message may be replied to (the input is shown). */
    val isReplyEnabled: Boolean
        get() = Ref.BooleanRef().also { ChatWindowReplyEnabledAction(it).invoke(this) }.element

    fun switchParticipantItemClicked() = SwitchParticipantItemClickedAction.invoke(this)
    fun onBubbleLeftSwiped(item: BaseBubbleData) = ChatWindowInteractionProviderOnBubbleLeftSwiped(item).invoke(this)
    fun onBubbleBottomButtonClicked(item: BaseBubbleData?) { item?.let { ChatWindowInteractionProviderOnBubbleBottomButtonClicked(it).invoke(this) } }
    fun onAudioPlayed(audio: AudioBubbleDataInterface?) { audio?.let { ChatWindowInteractionProviderOnAudioPlayed(it).invoke(this) } }
    fun onLeftIconClicked(item: BaseBubbleData?) { item?.let { LeftIconClickedAction(it).invoke(this) } }
    fun chatWindowReachedTop() = ChatWindowReachedTopAction.invoke(this)
    fun chatWindowScrolled() = ChatWindowScrolledAction.invoke(this)
    fun chatWindowScrolledUp(scrolledUp: Boolean) = ChatWindowScrolledUpAction(scrolledUp).invoke(this)
    fun onType27ButtonClicked(item: ImageTextSnippetDataType27?, provider: ChatWindowInteractionProvider) = Type27ButtonClickedAction(item, provider).invoke(this)
    fun onType27ItemClicked(item: ImageTextSnippetDataType27?, provider: ChatWindowInteractionProvider) = Type27ItemClickedAction(item, provider).invoke(this)
    fun onType45ItemClicked(item: ImageTextSnippetDataType45?, provider: ChatWindowInteractionProvider) = Type45ItemClickedAction(item, provider).invoke(this)
    fun onV3ImageTextSnippetType30Clicked(item: V3ImageTextSnippetDataType30, provider: ChatWindowInteractionProvider) = V3ImageTextSnippetType30ClickedAction(item, provider).invoke(this)
    fun onV3ImageTextSnippetType30LeftButtonClicked(item: V3ImageTextSnippetDataType30, provider: ChatWindowInteractionProvider) = V3ImageTextSnippetType30LeftButtonClickedAction(item, provider).invoke(this)
    fun onV3ImageTextSnippetType30RightButtonClicked(item: V3ImageTextSnippetDataType30, provider: ChatWindowInteractionProvider) = V3ImageTextSnippetType30RightButtonClickedAction(item, provider).invoke(this)
    fun onZTagLayout5Clicked(item: TagLayoutDataType5?, provider: ChatWindowInteractionProvider) = ZTagLayout5ClickedAction(item, provider).invoke(this)

    /** A message's reply icon: the message goes in the input's reply box, as a right swipe puts it. */
    fun handleLeftIcon(model: BaseBubbleData) = ChatWindowInteractionProviderOnBubbleRightSwiped(model).invoke(this)

    /** The send control tapped while the input is off (a bot's question waits for an option): says so. */
    fun onSendDisabledClicked() {
        android.widget.Toast.makeText(requireContext(), R.string.chat_sdk_send_disabled, android.widget.Toast.LENGTH_SHORT).show()
    }

    /** A media of a message tapped: a picture opens on its page, a video in the player. */
    fun onMediaClicked(mediaType: MediaType, url: String, cacheKey: String?, view: View?, transitionName: String?) =
        MediaBubbleImageClickedAction(mediaType, url, cacheKey, view ?: chatWindow, transitionName).invoke(this)

    /** A media file of a message is fetched into the chat's cache. */
    fun downloadMediaAndCache(downloadUrl: String?, mediaId: String, cacheKey: String?) {
        downloadUrl?.let { viewModel?.downloadMedia(it, cacheKey, mediaId) }
    }

    /** A tap that names a message (a reply's holder, a snippet's identifier) shows that message. */
    fun handleSnippetClick(identifier: String?) {
        val rows = chatWindow.chatAdapter?.items ?: return
        val position = rows.indexOfFirst { identifier != null && (it as? BaseBubbleData)?.let { b -> b.messageId == identifier || b.internalMessageId == identifier } == true }
        if (position >= 0) chatWindow.smoothScrollToPosition(position)
    }

    fun onReplyHolderClicked(item: BaseBubbleData?) = handleSnippetClick(item?.replyData?.internalMessageId)

    /** A text message's bubble in the window. */
    private class TextBubbleRenderer(private val interaction: BaseBubbleView.BaseBubbleInteraction) : BaseChatBubbleRenderer<TextBubbleData>(TextBubbleData::class.java) {
        override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BaseBubbleData> {
            val view = BaseBubbleView(parent.context, interaction = interaction)
            return DelegatingViewHolder(view, view)
        }
    }
}
