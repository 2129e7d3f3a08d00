/*
 * Holds a nullable message text and an optional parent message id under snake_case JSON keys for
 * Gson.
 */
package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The parent message id defaults to null when the caller leaves it out.
 */
data class TextMessageQueueData(
    @SerializedName("text")
    @Expose
    val text: String?,
    @SerializedName("associated_parent_message_id")
    @Expose
    val associatedParentMessageId: String? = null
) : Serializable
