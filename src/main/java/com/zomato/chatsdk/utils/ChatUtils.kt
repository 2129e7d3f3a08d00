/*
 * Helpers for the chat SDK that keep no state of their own; they read ChatConfig, the app's
 * content resolver and stored preferences. Picked files become display items through
 * buildMediaItems, or upload metadata through getImageMetaData, getMediaMetaData and processVideo.
 * processVideo copies into the cache path that buildVideoPath builds. openMedia opens picked
 * content for processVideo and for mediaSplitter, which streams it in fixed-size chunks together
 * with its total size.
 */
package com.zomato.chatsdk.utils

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.jalmevel.mxdiningv2.helpers.CommonUtils
import com.zomato.android.zmediakit.utils.FileUtils
import com.zomato.chatsdk.activities.fragments.base.ChatMediaChooseType
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.chatsdk.chatuikit.data.AudioItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.viewmodels.helpers.LocalMediaFile
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import java.io.File
import java.io.FileInputStream
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID

object ChatUtils {

    /**
     * Pops the back stack only while the fragment has an activity that is neither finishing nor
     * destroyed; otherwise it does nothing.
     */
    fun navigateBackIfActive(fragment: Fragment) {
        val activity = fragment.activity?.takeIf { it.isFinishing.not() and it.isDestroyed.not() }

        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Turns picked files into display items in input order and marks the one at selectedIndex as
     * selected. A null context gives an empty list, and files whose item can't be built are
     * dropped, so the result may be shorter than fileList.
     */
    fun buildMediaItems(
        context: Context?,
        selectedIndex: Int,
        fileList: List<LocalMediaFile>
    ): ArrayList<Any> {
        val mediaItemList = mutableListOf<Any>()

        if (context == null) {
            return ArrayList(mediaItemList)
        }

        fileList.forEachIndexed { index, it ->
            val isSelected = index == selectedIndex
            val uri = Uri.parse(it.uriString)!!
            val mimeType = FileUtils.getMimeType(context, uri)
            // The kind comes from the MIME type prefix, checked in order: "video/mp4" gives VIDEO,
            // "application/pdf" gives PDF, and any other type, or none, gives FILE.
            val mediaType = when {
                mimeType?.startsWith("image") == true -> {
                    LocalMediaType.IMAGE
                }

                mimeType?.startsWith("video") == true -> {
                    LocalMediaType.VIDEO
                }

                mimeType?.startsWith("audio") == true -> {
                    LocalMediaType.AUDIO
                }

                mimeType?.startsWith("application/pdf") == true -> {
                    LocalMediaType.PDF
                }

                else -> {
                    LocalMediaType.FILE
                }
            }
            // Any exception while building makes the item null, and null items are left out of the
            // list.
            val item: Any? = try {
                when (mediaType) {
                    LocalMediaType.AUDIO -> {
                        val audioDuration = FileUtils.getDuration(context, uri)
                        AudioItemData(
                            fileId = it.fileId,
                            isSelected = isSelected,
                            mediaType = mediaType,
                            uri = it.uriString,
                            duration = audioDuration,
                            fileName = TextData(File(it.uriString).name),
                            uploadStatus = it.uploadStatus
                        )
                    }

                    else -> {
                        // Only videos get a measured duration; images, PDFs and other files carry
                        // 0.
                        val videoDuration = if (mediaType == LocalMediaType.VIDEO){
                            FileUtils.getDuration(context, uri)
                        }else{
                            0L
                        }
                        LocalMediaItemData(
                            itemId = it.fileId,
                            uriString = it.uriString,
                            selected = isSelected,
                            checkMarkDrawable = ChatConfig.colorConfig?.photoPicker?.selectionColor,
                            videoDuration = videoDuration,
                            title = TextData(getFileName(uri)),
                            uploadStatus = it.uploadStatus,
                            mediaType = mediaType
                        )
                    }
                }
            } catch (e: Exception) {
                // An UnknownHostException skips the two calls below; every exception still ends in
                // a null item.
                if (e !is UnknownHostException) {
                    ChatJumboEventMetadata().toEventMap(null)
                    ChatSdkManager.ensureInitialized()
                }
                null
            }
            if (item != null) {
                mediaItemList.add(item)
            }
        }

        return ArrayList(mediaItemList)
    }

    /** The cache key of a picture sent in [conversationId] as message [messageId]. */
    fun getImageKey(messageId: String, conversationId: String?): String = "image_${conversationId}_$messageId"

    /** The cache key of other media (a video, a voice note) sent in [conversationId] as message [messageId]. */
    fun getMediaKey(messageId: String, conversationId: String?): String = "media_${conversationId}_$messageId"

    /** A message the server says this user's client sent names the user's chat id: it is kept as theirs. */
    fun updateSessionId(senderId: String?, senderClientId: Int?, token: com.zomato.chatsdk.chatcorekit.init.ChatSdkUserAuthData) {
        // Nothing is stored when either sender value is null or the client id differs from the
        // token's.
        if (senderId != null && senderClientId != null && senderClientId == token.clientId) {
            com.zomato.commons.helpers.BasePreferencesManager.putString("chat_sdk_user_id", senderId)
        }
    }

    /**
     * Joins the current time in milliseconds with a random UUID, hashes the text with MD5 and
     * returns the digest as lowercase hex.
     */
    fun generateRandomHash(): String {
        var uniqueHash = StringBuffer()
        val message = System.currentTimeMillis().toString() + UUID.randomUUID().toString()
        val md: MessageDigest

        try {
            md = MessageDigest.getInstance("MD5")
            val md5Result: ByteArray = md.digest(message.toByteArray())
            for (index in md5Result.indices) {
                // Each byte is masked to 0..255 and written without a leading zero, so 0x0A
                // becomes "a" rather than "0a", and the result has 16 to 32 characters.
                uniqueHash.append(Integer.toHexString(0xFF and md5Result[index].toInt()))
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            // Without an MD5 implementation, the result falls back to a plain random UUID string.
            uniqueHash = StringBuffer(UUID.randomUUID().toString())
        }

        return uniqueHash.toString()
    }

    fun getConfiguredMediaChooseType(): ChatMediaChooseType {
        val allowedMediaTypes = ChatConfig.libraryConfig.allowedMediaTypes
        return resolveMediaChooseType(allowedMediaTypes)
    }

    fun resolveMediaChooseType(mediaTypes: List<String>?): ChatMediaChooseType {
        return when {
            // With both present, the first entry sets the order: ["video", "image"] gives
            // VIDEOS_AND_PHOTOS, while ["image", "video"] or ["audio", "image", "video"] give
            // PHOTOS_AND_VIDEOS. A null list, or one with neither type, falls back to PHOTOS.
            mediaTypes?.containsAll(listOf("image", "video")) == true -> {
                when (ListUtils2.getOrNull(0, mediaTypes)) {
                    "video" -> ChatMediaChooseType.VIDEOS_AND_PHOTOS
                    else -> ChatMediaChooseType.PHOTOS_AND_VIDEOS
                }
            }

            mediaTypes?.containsAll(listOf("image")) == true -> {
                ChatMediaChooseType.PHOTOS
            }

            mediaTypes?.containsAll(listOf("video")) == true -> {
                ChatMediaChooseType.VIDEOS
            }

            else -> ChatMediaChooseType.PHOTOS
        }
    }

    /**
     * Returns the name of the file that CommonUtils.toFile builds from the uri, or null when any
     * step throws.
     */
    fun getFileName(uri: Uri): String? {
        return try {
            if (uri.scheme == "content") {
                ChatSdk.getContext()
            }
            CommonUtils.toFile(uri).name
        } catch (e: Exception) {
            if (e !is UnknownHostException) {
                ChatJumboEventMetadata().toEventMap(null)
                ChatSdkManager.ensureInitialized()
            }
            null
        }
    }

    /**
     * Joins directory and id with no checks, so ("m1", "/cache") gives "/cache/m1.jpeg", and a
     * null on either side is written as the text "null".
     */
    fun buildImagePath(messageId: String?, chatInvertedIndexDbPath: String?): String {
        return "$chatInvertedIndexDbPath/$messageId.jpeg"
    }

    /**
     * Same layout with an .mp4 ending; processVideo uses it inside the app's cache directory.
     */
    fun buildVideoPath(messageId: String?, chatInvertedIndexDbPath: String?): String {
        return "$chatInvertedIndexDbPath/$messageId.mp4"
    }

    /**
     * Keeps everything after the first dot and puts a fresh hash in front. "clip.final.mp4"
     * becomes "<hash>.final.mp4", while "notes", having no dot, becomes "<hash>.notes".
     */
    fun buildUniqueFileName(fileName: String): String {
        var file = fileName
        val fileNameIndex = file.indexOf(".")
        if (fileNameIndex != -1) {
            file = file.substring(fileNameIndex + 1, file.length)
        }
        val hashCode = generateRandomHash()
        return "$hashCode.$file"
    }

    /** A picked picture's size and dimensions, read from its uri without decoding it; null if it can't be read. */
    fun getImageMetaData(uri: String): com.zomato.chatsdk.chatuikit.data.MediaMetaData? = try {
        val resolver = com.zomato.chatsdk.chatuikit.init.ChatUiKit.getApplication().contentResolver
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // The whole stream is read into memory. Its byte count is the size, and the bounds-only
        // decode of those bytes fills outWidth and outHeight. If the resolver returns no stream,
        // the size stays null.
        val size = resolver.openInputStream(Uri.parse(uri))?.use { stream -> stream.readBytes().also { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size, options) }.size.toLong() }
        // A width or height of zero or less, as when the bytes are no decodable picture, becomes
        // null.
        com.zomato.chatsdk.chatuikit.data.MediaMetaData(uri, uri, size, options.outWidth.takeIf { it > 0 }, options.outHeight.takeIf { it > 0 })
    } catch (e: Exception) {
        null
    }

    /** Other picked media (a video): its uri and length in seconds ([duration] in milliseconds). */
    fun getMediaMetaData(uri: String, duration: Long): com.zomato.chatsdk.chatuikit.data.MediaMetaData =
        com.zomato.chatsdk.chatuikit.data.MediaMetaData(uri, uri, duration = (duration / 1000).toInt())

    /**
     * A picked video made ready to upload: copied into the chat's cache (where its upload reads it and
     * the expired media sweep finds it) as it is, since this host has no video encoder to compress it.
     */
    fun processVideo(data: com.zomato.chatsdk.chatuikit.data.MediaMetaData, messageId: String): com.zomato.chatsdk.chatuikit.data.MediaMetaData {
        val app = com.zomato.chatsdk.chatuikit.init.ChatUiKit.getApplication()
        // A missing image_path ends here with FileNotFoundException before anything is written.
        val source = data.image_path ?: throw java.io.FileNotFoundException("no video picked")
        // The target is named after messageId, so a second call for the same message overwrites
        // the earlier copy.
        val target = java.io.File(buildVideoPath(messageId, app.cacheDir.path))
        (openMedia(source) ?: throw java.io.FileNotFoundException(source)).use { input -> target.outputStream().use { input.copyTo(it) } }
        // Both paths of the result point at the cached copy, and size is its length in bytes.
        return data.copy(image_path = target.path, output_image_path = target.path, size = target.length())
    }

    /** A picked file's content: a uri (a picked file's content uri) through the app's content resolver, else the file at [path]. */
    fun openMedia(path: String): java.io.InputStream? {
        val uri = Uri.parse(path)
        return if (uri.scheme != null) com.zomato.chatsdk.chatuikit.init.ChatUiKit.getApplication().contentResolver.openInputStream(uri)
        else FileInputStream(path)
    }

    // Reads the file lazily in chunks of at most [size] bytes.
    fun mediaSplitter(size: Int, path: String): Pair<Sequence<ByteArray>, Int> {
        val reader = openMedia(path)!!
        // One buffer serves every read; each chunk is a trimmed copy, so earlier chunks stay
        // intact.
        val buffer = ByteArray(size)

        // The sequence pulls from one stream and can be iterated only once.
        val chunks = generateSequence {
            var number = reader.read(buffer)
            // A single read may return fewer bytes than asked for, so reading goes on until the
            // chunk is full or the stream ends. With size 4, a 10-byte file yields chunks of 4, 4
            // and 2 bytes.
            while (number in 0 until size) {
                val more = reader.read(buffer, number, size - number)
                if (more < 0) break
                number += more
            }
            if (number >= 0) {
                buffer.copyOf(number)
            } else {
                // The stream is closed only here, once the end is reached.
                reader.close()
                null
            }
        }

        // The size comes from the file itself; available() is used only when that is unknown.
        return chunks to mediaSize(path, reader)
    }

    /**
     * Runs before any chunk is read, since the sequence is lazy, so available() sees the untouched
     * stream. Lengths above Int.MAX_VALUE are clamped: a 3,000,000,000-byte file reports
     * 2147483647.
     */
    private fun mediaSize(path: String, reader: java.io.InputStream): Int {
        val uri = Uri.parse(path)
        // A provider that gives no descriptor (or no length) leaves the size to available().
        val length = if (uri.scheme != null) {
            runCatching { com.zomato.chatsdk.chatuikit.init.ChatUiKit.getApplication().contentResolver
                .openAssetFileDescriptor(uri, "r")?.use { it.length } }.getOrNull() ?: -1L
        } else {
            File(path).length()
        }
        return if (length >= 0) length.coerceAtMost(Int.MAX_VALUE.toLong()).toInt() else reader.available()
    }

    /**
     * Both statuses take the same path: nothing happens unless MQTT is connected and the channel
     * id is non-empty.
     */
    fun sendTypingStatus(status: MessageInputSnippet.TypingStatus, mChannelId: String) {

        when (status) {

            MessageInputSnippet.TypingStatus.TYPING -> {
                if (ChatSdkManager.isMqttConnected()) {
                    if (mChannelId.isNotEmpty()) {
                        System.currentTimeMillis().toString()
                        ChatSdkManager.ensureInitialized()
                    }
                }
            }

            MessageInputSnippet.TypingStatus.NOT_TYPING -> {
                if (ChatSdkManager.isMqttConnected()) {
                    if (mChannelId.isNotEmpty()) {
                        System.currentTimeMillis().toString()
                        ChatSdkManager.ensureInitialized()
                    }
                }
            }
        }
    }
}
