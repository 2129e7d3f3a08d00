package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowConfig
import com.zomato.chatsdk.chatcorekit.network.response.MessageInputBoxColor
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The chat's settings that the server's app config sets; unset values leave the callers' defaults
 * in force.
 */
object ChatConfig {

    /** The icons of the chat's pages: the back arrow and the read mark. */
    class IconsDataConfig(val leftIcon: IconData? = null, val read: IconData? = null)

    @JvmField
    var iconsDataConfig: IconsDataConfig? = null

    /** The shortest and longest voice note, in seconds. */
    class RecordingConfig(
        val minRecordTime: Int? = null,
        val maxRecordTime: Int? = null,
    )

    @JvmField
    var recordingConfig = RecordingConfig()

    /** The media types ("image", "video") a chat may send, in the order it offers them. */
    class MediaConfig(val allowedMediaTypes: List<String>? = null)

    @JvmField
    var mediaConfig = MediaConfig()

    /** The shortest and longest video a chat may send, in seconds. */
    @JvmField
    var minVideoDuration: Long = 1

    @JvmField
    var maxVideoDuration: Long = 60

    /** The size of each part a file is uploaded in, in bytes (the last part may be smaller). */
    var uploadChunkSize: Int = 5 * 1024 * 1024

    /** Whether an attachment option (audio, location, contact) is offered. */
    class FeatureConfig(val isEnabled: Boolean? = null)

    /** Whether a message may be replied to (the window can narrow it). */
    @JvmField
    var replyEnabled: Boolean = true

    /** Whether media shown is kept on the phone, and per kind: voice notes, documents, other media. */
    @JvmField
    var cacheEnabled: Boolean = false
    @JvmField
    var audioCacheEnabled: Boolean = false
    @JvmField
    var docCacheEnabled: Boolean = false
    @JvmField
    var mediaCacheEnabled: Boolean = false

    /** Whether a voice note may be turned into text. */
    @JvmField
    var voiceToTextAttachmentConfig: FeatureConfig? = null

    /** The server's switches for the chat: whether the chat is on. */
    class FeatureFlags(val chatEnabled: Boolean? = null, val sendMultipleMessages: Boolean? = null)

    @JvmField
    var featureFlags: FeatureFlags? = null

    /** The app config the chat server sends: its feature flags and the library's media (those it leaves out stay as they are). */
    fun saveAppConfigs(appConfigs: com.google.gson.JsonObject?) {
        appConfigs?.get("featureFlags")?.let { featureFlags = com.google.gson.Gson().fromJson(it, FeatureFlags::class.java) }
        appConfigs?.get("libraryConfig")?.let { libraryConfig = com.google.gson.Gson().fromJson(it, MediaConfig::class.java) }
        appConfigs?.get("libraryAttachment")?.let { libraryAttachment = com.google.gson.Gson().fromJson(it, AttachmentConfig::class.java) }
    }

    /** An attachment option's icon and name in the attach sheet. */
    class AttachmentConfig(val icon: IconData? = null, val icon_name: TextData? = null)

    /** The media types the camera and the library may send. */
    @JvmField
    var cameraConfig = MediaConfig()

    @JvmField
    var libraryConfig = MediaConfig()

    @JvmField
    var audioConfig = FeatureConfig()

    @JvmField
    var locationConfig = FeatureConfig()

    @JvmField
    var contactConfig = FeatureConfig()

    @JvmField
    var cameraAttachment = AttachmentConfig()

    @JvmField
    var libraryAttachment = AttachmentConfig()

    @JvmField
    var audioAttachment = AttachmentConfig()

    @JvmField
    var locationAttachment = AttachmentConfig()

    @JvmField
    var contactAttachment = AttachmentConfig()

    /** The share-location screen's send button, title and search placeholder. */
    class ShareLocationConfig(val button: ButtonData? = null, val title: TextData? = null, val placeholderText: TextData? = null)

    class AttachmentsConfig(val shareLocationData: ShareLocationConfig? = null)

    @JvmField
    var attachmentsConfig = AttachmentsConfig()

    /** The voice input's settings: the hint its sheet shows while it listens. */
    class VoiceToTextConfig(val suggestionText: TextData? = null)

    @JvmField
    var voiceToTextConfig: VoiceToTextConfig? = null

    /** The most files a chat message may carry, and the largest file, in bytes. */
    @JvmField
    var maxMediaCount: Int = 10

    @JvmField
    var maxMediaSize: Long = 20L * 1024 * 1024

    /** The chat's colours: the photo picker's selection mark, the messages' and the window components'. */
    class ColorConfig(
        val photoPicker: PhotoPickerColors? = null,
        val messaging: MessagingColors? = null,
        val windowComponents: WindowComponentColors? = null,
    )

    class PhotoPickerColors(val selectionColor: ColorData? = null)

    /** The colours of received and sent messages. */
    class MessagingColors(val incomingMessage: MessageColors? = null, val outgoingMessage: MessageColors? = null)

    /** A message's separator and time label colours, and those of the reply it quotes. */
    class MessageColors(
        val verticalSeparatorColor: ColorData? = null,
        val timeLabelColor: ColorData? = null,
        val replyContainer: ReplyContainerColors? = null,
    )

    class ReplyContainerColors(
        val bgColor: ColorData? = null,
        val textColor: ColorData? = null,
        val usernameColor: ColorData? = null,
        val cancelIconColor: ColorData? = null,
    )

    /** The input box's and the reply-being-written's colours. */
    class WindowComponentColors(
        val messageInputBox: MessageInputBoxColor? = null,
        val replyContainer: ReplyContainerColors? = null,
    )

    @JvmField
    var colorConfig: ColorConfig? = null

    /** The chat window's settings (typing bubble, day headers, banners). */
    @JvmField
    var chatWindowConfig: ChatWindowConfig? = null

    /** The chat screen polls for new messages while MQTT has no subscribed topic, the first poll this long (ms) after it asks to. */
    var isPollingEnabled = true
    var pollingStartDelay = 1000L

    /** How long (ms) messaging must stay connected, or disconnected, before the window's banner says so. */
    var connectedBannerDelay = 1000L
    var disconnectedBannerDelay = 3000L

    /** The screen's events go to the server in batches of this many, or this long (ms) after the first one. */
    var eventBufferSize = 5
    var eventBufferFlushDelay = 2000L

    /** MQTT failures in a row (since the last reconnect) after which the chat stops waiting on MQTT. */
    const val MAX_RETRY_COUNT = 3

    /** Whether the chat sends the user's status once messaging is connected. */
    var shouldSendStatus = false

    /** How long the callback screen waits, in milliseconds, once messaging has connected (a guess). */
    const val MESSAGING_CONNECT_DELAY = 1000L
}
