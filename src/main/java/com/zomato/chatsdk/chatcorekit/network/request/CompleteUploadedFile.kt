package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import java.io.Serializable

/**
 * One uploaded file that the chat server is told is complete: where it was stored, the message
 * that carries it, its caption, size and type, the message it replies to, and the voice note's
 * or video's length. JSON keys a guess.
 */
data class CompleteUploadedFile(
    @Expose @SerializedName("conversationId") val conversationId: String,
    @Expose @SerializedName("s3Key") val s3Key: String,
    @Expose @SerializedName("internalMessageId") val internalMessageId: String,
    @Expose @SerializedName("caption") val caption: String? = null,
    @Expose @SerializedName("width") val width: Int = 0,
    @Expose @SerializedName("height") val height: Int = 0,
    @Expose @SerializedName("fileName") val fileName: String,
    @Expose @SerializedName("contentList") val contentList: List<String>,
    @Expose @SerializedName("contentType") val contentType: String,
    @Expose @SerializedName("dimensions") val dimensions: MediaMetaData? = null,
    @Expose @SerializedName("replyData") val replyData: ParentMessageRequest? = null,
    @Expose @SerializedName("audioAttributes") val audioAttributes: AudioAttributes? = null,
    @Expose @SerializedName("videoAttributes") val videoAttributes: AudioAttributes? = null,
    @Expose @SerializedName("userId") val userId: Int? = null,
) : Serializable
