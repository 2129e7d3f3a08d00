/*
 * Hosts the chat screen as one activity whose fragment container holds ChatMainWindowFragment,
 * tagged "ChatMainWindowFragment", with overlays such as participant info, media previews, read
 * receipts and message feedback added on top as back-stack entries. The activity implements the
 * callback interfaces of its sheets and fragments. It routes each result to the main window
 * fragment or that fragment's view model, looking the fragment up by tag every time, so most
 * routes do nothing while it isn't attached. onResume builds the main fragment from intent extras
 * the first time it runs, and onDestroy drops the topic subscription unless the screen was opened
 * from a callback. Results from started activities and permission dialogs are dispatched by
 * request code.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognizerIntent

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.chatsdk.activities.fragments.AddAttachmentFragment
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.activities.fragments.ImagePreviewFragment
import com.zomato.chatsdk.activities.fragments.ItemSelectionV2Fragment
import com.zomato.chatsdk.activities.fragments.MessageFeedbackFragment
import com.zomato.chatsdk.activities.fragments.ParticipantInfoFragment
import com.zomato.chatsdk.activities.fragments.ReadReceiptsFragment
import com.zomato.chatsdk.activities.fragments.VideoPreviewFragment
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.baseClasses.BaseAppCompactActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.FileUploadActionContent
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseLocalMediaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKit
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.data.ActionOrigin
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.ShareLocationFragmentData
import com.zomato.chatsdk.utils.ChatConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.MqttAuthData
import com.zomato.chatsdk.utils.helpers.MqttTopicConfig
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.library.locations.address.actions.MqttSessionHolder
import com.zomato.reviewsFeed.feed.models.FeedbackPageConfig
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.utils.BottomSheetHelper

import java.lang.ref.WeakReference

/**
 * Needs a layout with R.id.fragment_container. Every fragment shown here is added to that
 * container, so new screens stack on top of the chat rather than replacing it.
 */
class ChatSDKMainActivity :
  BaseAppCompactActivity(),
  ChatMainWindowFragment.Communicator,
  AddAttachmentFragment.ImagePreviewCallback,
  ImagePreviewFragment.Communicator,
  ParticipantInfoFragment.Communicator,
  TextInputBottomSheetChatSDKFragment.Communicator,
  ReadReceiptsFragment.ReadReceiptsListener,
  AudioInputBottomSheetChatSDKFragment.Communicator,
  ActionInputBottomSheetFragmentType1.ActionInputListener,
  ItemSelectionV2Fragment.Listener,
  ChatFormBottomSheetFragment.ActionListener,
  ChatFormFragment.FormSubmitListener,
  ChatFormFragment.ChatFormListener,
  VoiceListeningBottomsheet.VoiceResultListener,
  MessageFeedbackFragment.Listener {
  /**
   * Looked up on every access rather than cached. Because commits run asynchronously, this is null
   * until the transaction from onResume has executed and after the fragment is removed, so callers
   * copy it into a local before using it several times.
   */
  val chatMainWindowFragment: ChatMainWindowFragment?
    get() = supportFragmentManager.findFragmentByTag("ChatMainWindowFragment") as? ChatMainWindowFragment

  override fun onEvent() {
    ZcommonsUtils.INSTANCE
  }

  override fun onResult(result: Any?) {
    val eventParams = mapOf("isActionPerformed" to (result != null).toString())
    val jumboEventMetadata = ChatJumboEventMetadata()
    jumboEventMetadata.toEventMap(null)
    ChatSdkManager.getChatTracker()
  }

  /**
   * Request codes used to route results back in onActivityResult and onRequestPermissionsResult.
   */
  companion object {
    private const val LOCATION_SETTINGS_REQUEST_CODE = 2
    private const val AUDIO_BOTTOM_SHEET_REQUEST_CODE = 7
    private const val VOICE_RECOGNITION_REQUEST_CODE = 7
    private const val LOCATION_PERMISSION_REQUEST_CODE = 1
    private const val REQ_CODE_SHARE_LOCATION_ACTIVITY = 698
  }

  /** Signed out by the server while the participants were shown: the chat closes. */
  override fun onLogoutUserError() = closeWithResult(RESULT_CANCELED)

  /**
   * Disconnects the MQTT session before finishing. The result Intent carries no extras, so the
   * caller learns only the result code.
   */
  override fun closeWithResult(resultCode: Int) {
    MqttSessionHolder.FIRST.disconnect()
    setResult(resultCode, Intent())
    finish()
  }

  /**
   * The conversation id and MQTT auth come from the main fragment's init data and are null if it
   * isn't attached. The conversation response comes from this activity's own intent. The fragment
   * goes on the back stack, so Back returns to the chat.
   */
  override fun openParticipantInfo() {
    val conversationId = chatMainWindowFragment?.viewModel?.initData?.conversationId

    val conversationResponse = getIntent().getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse

    val mqttAuthData = chatMainWindowFragment?.viewModel?.initData?.mqttAuthData

    ParticipantInfoFragment().let { fragmentCustomerConfig ->
      val bundle = Bundle()
      bundle.putString("ARG_CONVERSATION_ID", conversationId)
      bundle.putSerializable("ARG_CONVERSATION", conversationResponse)
      bundle.putSerializable("ARG_MQTT_AUTH_DATA", mqttAuthData)
      fragmentCustomerConfig.arguments = bundle
      val transaction = supportFragmentManager.beginTransaction()
      transaction.add(R.id.fragment_container, fragmentCustomerConfig)
      transaction.addToBackStack(null)
      transaction.commit()
    }
  }

  /**
   * super runs first, then the request code picks the branch; unknown codes are ignored here.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when (requestCode) {
      LOCATION_SETTINGS_REQUEST_CODE -> {
        if (resultCode == RESULT_OK) {
          // After the user turns location settings on, the share-location screen opens with empty
          // draft text, no reply and no quick-reply pill.
          openShareLocation("", null, null)
        } else {
          ZcommonsUtils.INSTANCE
        }
      }
      REQ_CODE_SHARE_LOCATION_ACTIVITY -> {
        // Only result code 11 carries a location to send. Code 1 and any other code send nothing.
        if (resultCode == 1) {
          ZcommonsUtils.INSTANCE
        } else if (resultCode == 11) {
          // These extras use the same keys that openShareLocation put on the outgoing intent. A
          // null data Intent gives empty text and a null location, which skips the send.
          val initialInputText = data?.getStringExtra("INITIAL_INPUT_TEXT") ?: ""
          val replyData = data?.getSerializableExtra("REPLY_DATA") as? ReplyData
          val quickReplyId = data?.getIntExtra("QUICK_REPLY_PILL_ID", -1)
          val handleDeeplinkData = data?.getSerializableExtra("DATA") as? SendLocationData

          if (handleDeeplinkData != null) {
            val fragment = chatMainWindowFragment
            if (fragment != null) {
              // The input is cleared only when there was a draft or a reply. For example, text
              // "hi" triggers a reset, while empty text with no reply leaves the input as it is.
              if (initialInputText.isNotEmpty() || replyData != null) {
                fragment.inputSnippet.reset()
              }
              fragment.viewModel?.sendLocationMessage(handleDeeplinkData, initialInputText)
            }
          }
        } else {
          ZcommonsUtils.INSTANCE
        }
      }
      VOICE_RECOGNITION_REQUEST_CODE -> {
        // A cancelled or empty recognition result leaves the input untouched. Otherwise the first
        // match fills the input, and a missing result list gives empty text.
        if (data != null && resultCode == RESULT_OK) {
          val allMatches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
          val fragment = chatMainWindowFragment
          if (fragment != null) {
            fragment.setInputText(allMatches?.let { ListUtils.getSafely(0, it) } ?: "")
          }
        }
      }
    }
  }

  /**
   * Each of button, title and placeholder text must be present in ChatConfig's share-location
   * data. If any is missing, the method returns without launching anything. The activity's answer
   * comes back in onActivityResult under REQ_CODE_SHARE_LOCATION_ACTIVITY.
   */
  fun openShareLocation(initialInputText: String, replyData: ReplyData?, quickReplyId: Int?) {
    val button = ChatConfig.attachmentsConfig.shareLocationData?.button
    if (button == null) {
      ButtonData()
      ChatSdk.getContext()
      return
    }
    val title = ChatConfig.attachmentsConfig.shareLocationData?.title
    if (title == null) {
      ChatSdk.getContext()
      return
    }
    val placeholderText = ChatConfig.attachmentsConfig.shareLocationData?.placeholderText
    if (placeholderText == null) {
      ChatSdk.getContext()
      return
    }
    val locationFragmentData = ShareLocationFragmentData(null, button, title, placeholderText)

    val conversationId = chatMainWindowFragment?.viewModel?.initData?.conversationId
    val sessionId = chatMainWindowFragment?.viewModel?.initData?.conversationId

    // The extra keys here must match the ones read back in onActivityResult for the draft and
    // location to round-trip.
    val intent = Intent(this, ChatSdkShareLocationActivity::class.java)
    intent.putExtra("DATA", locationFragmentData)
    intent.putExtra("REPLY_DATA", replyData)
    intent.putExtra("INITIAL_INPUT_TEXT", initialInputText)
    intent.putExtra("EXTRA_CONVERSATION_ID", conversationId)
    intent.putExtra("EXTRA_SESSION_ID", sessionId)
    intent.putExtra("QUICK_REPLY_PILL_ID", quickReplyId)
    startActivityForResult(intent, REQ_CODE_SHARE_LOCATION_ACTIVITY)
  }

  /**
   * The location branch returns early, so super is not called for it. The audio and fallback
   * branches fall through to super.
   */
  public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    when (requestCode) {
      LOCATION_PERMISSION_REQUEST_CODE -> {
        // Counts as granted only with exactly one result entry that is PERMISSION_GRANTED. An
        // empty array, as from a dismissed dialog, goes to the else branch.
        if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ChatSdk.getContext()
          } else {
            ChatSdk.getContext()
          }
        } else {
          // Any result other than exactly one granted entry records a true flag, keyed by the
          // fine-location permission name, in GENERIC_PREFERENCES.
          val pref = getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
          pref.edit().putBoolean(android.Manifest.permission.ACCESS_FINE_LOCATION, true).apply()
          ZcommonsUtils.INSTANCE
        }
        return
      }
      AUDIO_BOTTOM_SHEET_REQUEST_CODE -> {
        // The voice-listening sheet opens once the audio permission dialog returns.
        showVoiceListening()
      }
      else -> {
        // Any other code belongs to the main window fragment, which receives the raw arrays.
        chatMainWindowFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

  /**
   * A null submission is ignored. With the main fragment present, input is toggled first, then any
   * active interaction is completed, and only then is the message sent.
   */
  override fun onTextInputSubmitted(data: TextInputBottomSheetFragmentData?) {
    if (data == null) return
    val fragment = chatMainWindowFragment
    if (fragment != null) {
      fragment.toggleInputState(false, true)
      val baseChatBubbleData = fragment.getActiveZiaBubble()
      if (baseChatBubbleData != null) {
        // completeInteraction receives the current child, so it must run before
        // activeInteractiveChild is cleared on the next line.
        fragment.completeInteraction(fragment.activeInteractiveChild, baseChatBubbleData, true)
        fragment.activeInteractiveChild = null
      }

      val chatSDKMainActivityVM = fragment.viewModel
      if (chatSDKMainActivityVM != null) {
        val type = data.type
        if (type is TextInputBottomSheetZiaType) {
          // Sends only for the TextInputBottomSheetZiaType type. It takes the parent message id
          // and ttl from that type and a fresh random hash per message.
          chatSDKMainActivityVM.sendTextMessage(null, null, ChatUtils.generateRandomHash(), type.parentMessageId, type.ttl, false, null, data.editableText)
        }
      }
    }
  }

  /**
   * Follows the same draft-reset rule as the location result: the input is reset only when there
   * is draft text or a reply. The draft text then travels with the audio message.
   */
  override fun onAudioInputSubmitted(data: AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentSubmitData?, initialInputText: String, replyData: ReplyData?, quickReplyId: Int?) {
    if (data == null) return
    val chatMainWindowFragment = chatMainWindowFragment
    if (chatMainWindowFragment != null) {
      chatMainWindowFragment.toggleInputState(false, true)
      val hasUnsentText = initialInputText.isNotEmpty() || replyData != null
      if (hasUnsentText) {
        chatMainWindowFragment.inputSnippet.reset()
      }

      chatMainWindowFragment.viewModel?.sendAudioMessage(data, initialInputText)
    }
  }

  /**
   * The sheet holds this activity only through a WeakReference, so an open sheet doesn't keep a
   * finished activity alive. Recognized text returns through onTextInput. A missing suggestion
   * text passes null to the modal.
   */
  fun showVoiceListening() {
    val toastString = ChatConfig.voiceToTextConfig?.suggestionText?.text
    val modal = VoiceListeningBottomsheet.InitModal("chat_screen", toastString)
    val bottomsheet = VoiceListeningBottomsheet.newInstance(modal)
    bottomsheet.listenerRef = WeakReference(this)
    BottomSheetHelper.showBottomSheet(WeakReference(this), bottomsheet, ChatUiKit.getString(R.string.chat_voice_listening))
  }

  override fun onTextInput(input: String) {
    // The voice result can arrive after the activity began finishing, and then it is dropped.
    if (isFinishing || isDestroyed) {
      return
    }
    chatMainWindowFragment?.setInputText(input)
  }

  /**
   * Subscribes to the channel before adding messages. Null messages add nothing, and an empty list
   * is passed through to addMessages.
   */
  override fun onActionsReceived(messages: List<Any>?, pubSubChannel: ChatSessionPubSubChannel?) {
    if (pubSubChannel != null) {
      chatMainWindowFragment?.viewModel?.subscribeToChannel(pubSubChannel)
    }
    messages?.let { chatMainWindowFragment?.addMessages(it) }
  }

  override fun onActionSelected(action: ActionItemData?) {
    // Returns when either the fragment or the action is null. Otherwise the single action is
    // wrapped in a list and handled with the NO_PROGRESS origin.
    val fragment = (chatMainWindowFragment ?: return)
    val actionItemData = listOf(action ?: return)
    fragment.handleActions(actionItemData, ActionOrigin.NO_PROGRESS)
  }

  override fun onFormResult(didExitForm: Boolean?, pubSubChannel: ChatSessionPubSubChannel?, messages: List<Any>?) {
    // Only true marks the form as exited. A null or false value leaves the height helper
    // unchanged, and the channel and messages are still handled below.
    if (didExitForm == true) {
      val fragment = chatMainWindowFragment
      fragment?.heightHelper?.setFormExited(true)
    }

    if (pubSubChannel != null) {
      chatMainWindowFragment?.viewModel?.subscribeToChannel(pubSubChannel)
    }
    messages?.let { chatMainWindowFragment?.addMessages(it) }
  }

  override fun onHeightMeasured(height: Int) {
    // Without the main fragment the measured height is discarded.
    val fragment = chatMainWindowFragment ?: return
    fragment.heightHelper?.updateHeight(height)
  }

  override fun openVideoPreview(
    videoType: Int?,
    videoTakenPathOrUri: String,
    longVideoPath: String?
  ) {
    // An empty path shows nothing. A null videoType becomes 0.
    var fragment: VideoPreviewFragment? = null
    if (videoTakenPathOrUri.isNotEmpty()) {
      fragment = VideoPreviewFragment.newInstance(videoType ?: 0, videoTakenPathOrUri, longVideoPath)
    }

    if (fragment == null) return
    supportFragmentManager.beginTransaction().let { transaction ->
      transaction.add(R.id.fragment_container, fragment)
      transaction.addToBackStack(null)
      transaction.commit()
    }
  }

  /**
   * Builds the feedback screen's init model from the message, per-sender config and a default copy
   * button. It then adds the screen over the chat with a back-stack entry.
   */
  override fun showMessageFeedback(messageData: BaseBubbleData, maxRatingValue: Float) {
    val fragment = chatMainWindowFragment
    val conversationId = fragment?.viewModel?.initData?.conversationId

    val copyButton = ButtonData().apply {
      text = ChatUiKit.getString(R.string.chat_skd_copy)
      suffixIcon = IconData("e959")
      color = ColorData("black", null)
      clickAction = ActionItemData("copy_to_clipboard", CopyToClipboardData())
    }

    val defaultButtons = listOf(copyButton)

    val config = FeedbackPageConfig.deferredConfig
    // Takes the first feedback entry whose id equals the message owner's senderInfoId. No owner or
    // no match gives null.
    val feedbackMessageConfig = config?.messageConfig?.feedback?.firstOrNull { it.id == messageData.owner?.senderInfoId }

    val feedbackIcons = feedbackMessageConfig?.data?.icons
    val feedbackBottomButtons = feedbackMessageConfig?.data?.bottomButtons

    // Falls back to the single copy button when no entry matched or its buttons are null or empty.
    // For example, a matched entry with an empty list still shows just the copy button.
    val bottomButtons = if (NullSafeUtils.isNullOrEmpty(feedbackBottomButtons) || feedbackMessageConfig == null) defaultButtons else feedbackMessageConfig.data?.bottomButtons ?: defaultButtons

    val initModel = MessageFeedbackFragment.InitModel(
      messageData,
      feedbackIcons,
      bottomButtons,
      maxRatingValue,
      conversationId)
    val feedbackFragment = MessageFeedbackFragment()
    val bundle = Bundle()
    bundle.putSerializable("message_feedback_fragment_init_model", initModel)
    feedbackFragment.arguments = bundle

    // Checked after the model is built but before any transaction, so no commit is attempted on a
    // finishing or destroyed activity.
    if (isFinishing || isDestroyed) return

    supportFragmentManager.beginTransaction().let { transaction ->
      transaction.add(R.id.fragment_container, feedbackFragment)
      transaction.addToBackStack(null)
      transaction.commit()
    }
  }

  /** A video's bubble tapped: its preview plays it. */
  override fun openVideo(duration: Int?, url: String?, key: String) {
    // A null url opens nothing. Otherwise the preview gets a null type, which openVideoPreview
    // turns into 0.
    url?.let { openVideoPreview(null, it, null) }
  }

  override fun showReadReceipts(messageData: BaseBubbleData) {
    val fragment = chatMainWindowFragment
    val conversationId = fragment?.viewModel?.initData?.conversationId

    val readReceiptsFragment = ReadReceiptsFragment()
    val bundle = Bundle()
    bundle.putSerializable("base_bubble_data_key", messageData)
    bundle.putSerializable("ARG_CONVERSATION_ID", conversationId)
    readReceiptsFragment.setArguments(bundle)

    supportFragmentManager.beginTransaction().let { transaction ->
      transaction.setCustomAnimations(R.anim.enter_from_right, 0, 0, R.anim.exit_to_right)
      transaction.add(R.id.fragment_container, readReceiptsFragment)
      transaction.addToBackStack(null)
      transaction.commit()
    }
  }

  override fun onBackPressed() {
    // If the top of the container is AddAttachmentFragment, super.onBackPressed runs inside its
    // reveal callback, after the exit animation. For any other fragment the null-safe call falls
    // through to super directly. The keyboard is hidden afterwards either way.
    val baseFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
    val addAttachmentFragment = baseFragment as? AddAttachmentFragment
    addAttachmentFragment?.exitCircularReveal {
      super.onBackPressed()
    } ?: super.onBackPressed()
    ChatViewHelper.hideKeyboard(this, this)
    ZcommonsUtils.INSTANCE
  }

  /**
   * Opens ImagePreviewFragment with the picker settings and the draft. The typing topic comes from
   * the main fragment, so it is null if that fragment isn't attached.
   */
  override fun onImagesPicked(imageSource: ImagePreviewFragment.ImageSource, maxImages: Int, minImages: Int, initialImageList: ArrayList<String>, initialInputText: String, replyData: ReplyData?, quickReplyId: Int?, allowedMediaType: ChatMediaChooseType, allowedVideoMaxDuration: Long, allowedVideoMinDuration: Long) {
    val typingTopic = chatMainWindowFragment?.viewModel?.initData?.typingMqttConfig?.topic
    val imagePreviewFragment = ImagePreviewFragment()
    val args = Bundle().apply {
      // The image source is stored as its enum ordinal, so the reader must map it back with the
      // same enum order.
      putInt("image_source", imageSource.ordinal)
      putInt("max_images", maxImages)
      putInt("min_images", minImages)
      putStringArrayList("initial_image_list", initialImageList)
      putString("initial_text", initialInputText)
      putSerializable("initial_reply_data", replyData)
      putString("ARG_TYPING_TOPIC", typingTopic)
      // A null quick-reply id leaves the key absent instead of storing a placeholder value.
      if (quickReplyId != null) {
        putInt("QUICK_REPLY_PILL_ID", quickReplyId)
      }
      putSerializable("allowed_media_type", allowedMediaType)
      putLong("allowed_video_max_duration", allowedVideoMaxDuration)
      putLong("allowed_video_min_duration", allowedVideoMinDuration)
    }
    imagePreviewFragment.setArguments(args)

    supportFragmentManager.beginTransaction().let { transaction ->
      transaction.add(R.id.fragment_container, imagePreviewFragment)
      transaction.addToBackStack(null)
      transaction.commit()
    }
  }

  override fun onImagesSelected(imageList: List<BaseLocalMediaData>, message: String?, chosenDataSource: ReplyData?, quickReplyId: Int?) {
    val fragment = chatMainWindowFragment
    if (fragment != null) {
      // Unlike the text, audio and location paths, this always clears the input, whether or not
      // there was a draft.
      fragment.inputSnippet.reset()
    }
    val chatMainWindowFragment = chatMainWindowFragment
    if (chatMainWindowFragment != null) {
      val ziaBaseChatBubbleData = chatMainWindowFragment.getActiveZiaBubble()
      if (ziaBaseChatBubbleData != null) {
        chatMainWindowFragment.toggleInputState(false, true)
        val fileUploadActionContent = ((chatMainWindowFragment.activeInteractiveChild?.action as? ChatBaseAction)?.content as? FileUploadActionContent)
        // Records how many media items were chosen on the pending upload action before it is
        // completed. For example, picking 3 images sets uploadCount to 3.
        fileUploadActionContent?.uploadCount = imageList.size
        chatMainWindowFragment.completeInteraction(chatMainWindowFragment.activeInteractiveChild, ziaBaseChatBubbleData, true)
        chatMainWindowFragment.activeInteractiveChild = null
      }

      // Sends even when no interactive bubble is active. In that case the parent internal message
      // id passed on is null.
      chatMainWindowFragment.viewModel?.sendMultipleImageMessageRequest(imageList, message, chosenDataSource, ziaBaseChatBubbleData?.internalMessageId, quickReplyId)
    }
  }

  override fun onResume() {
    super.onResume()
    // onResume runs on every return to the screen, so the main fragment is built only when it
    // isn't already added.
    if (chatMainWindowFragment?.isAdded == true) {
      return
    }

    // Each intent extra is copied into the fragment's arguments under a matching ARG_ key. Missing
    // extras become null arguments.
    val conversationId = getIntent().getStringExtra("EXTRA_CONVERSATION_ID")

    val conversationResponse = getIntent().getSerializableExtra("EXTRA_CONVERSATION") as? ConversationResponse

    val contextId = getIntent().getStringExtra("EXTRA_CONVERSATION_CONTEXT")

    val mqttTopicConfig = getIntent().getSerializableExtra("EXTRA_USER_MQTT_CONFIG") as? MqttTopicConfig

    val mqttAuthData = getIntent().getSerializableExtra("EXTRA_MQTT_AUTH_DATA") as? MqttAuthData

    val payloadApiVariables = getIntent().getSerializableExtra("EXTRA_PAYLOAD_API_VARS")

    val initialSendTextMessage = getIntent().getStringExtra("EXTRA_SEND_MESSAGE_TEXT")

    val initialInputMessageText = getIntent().getStringExtra("EXTRA_INPUT_MESSAGE_TEXT")

    val chatMainWindowFragment = ChatMainWindowFragment()
    val args = Bundle().apply {
      putString("ARG_CONVERSATION_ID", conversationId)
      putString("ARG_CONVERSATION_CONTEXT", contextId)
      putSerializable("ARG_CONVERSATION", conversationResponse)
      putSerializable("ARG_USER_MQTT_CONFIG", mqttTopicConfig)
      putSerializable("ARG_MQTT_AUTH_DATA", mqttAuthData)
      putSerializable("ARG_PAYLOAD_API_VARS", payloadApiVariables)
      putString("ARG_SEND_MESSAGE_TEXT", initialSendTextMessage)
      putString("ARG_INPUT_MESSAGE_TEXT", initialInputMessageText)
    }
    chatMainWindowFragment.arguments = args

    supportFragmentManager.beginTransaction().let { transaction ->
      transaction.add(R.id.fragment_container, chatMainWindowFragment, "ChatMainWindowFragment")
      transaction.commit()
    }

    // Topic subscription is refreshed on, after the main fragment has been queued.
    ChatSdkManager.refreshTopicSubscription(true)
  }

  /**
   * Only inflates the layout. The main fragment is added in onResume instead.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_chat_sdk_main)
  }

  override fun onDestroy() {
    try {
      // When the screen was opened with source "callback", the subscription is left as it is. Any
      // exception here is swallowed so that super.onDestroy still runs.
      val extra = getIntent().getStringExtra("EXTRA_OPENED_SOURCE") == "callback"
      if (!extra) {
        ChatSdkManager.refreshTopicSubscription(false)
      }
    } catch (e: Exception) {
    }
    super.onDestroy()
  }

}
