package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatuikit.data.ZiaLabelText
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * A bot (Zia) message's content, as MessageBodyJsonDeserializer reads a "zia" message's data: its
 * title, the labels above it, the options the user can answer with, its cards, whether the
 * user has answered it, and its picture, if any.
 */
data class ZiaMessageData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("topLevelMessages") @Expose val topLevelMessages: List<ZiaLabelText>? = null,
    @SerializedName("options") @Expose val options: List<ZiaBotOptionResponse>? = null,
    @SerializedName("cards") @Expose val cards: List<ZiaBotCardResponse>? = null,
    @SerializedName("answered") @Expose val answered: Boolean? = null,
    @SerializedName("image") @Expose val image: com.zomato.ui.atomiclib.data.image.ImageData? = null,
) : Serializable

/** One option of a bot message: its id, the value id an answer sends back, its type and labels. */
data class ZiaBotOptionResponse(
    @SerializedName("id") @Expose val id: Long = 0,
    @SerializedName("valueId") @Expose val valueId: String? = null,
    @SerializedName("type") @Expose val type: String? = null,
    @SerializedName("labels") @Expose val labels: List<ZiaLabelText>? = null,
) : Serializable

/** A card of a bot message: its margin and its segments (key-value pairs and labels). */
data class ZiaBotCardResponse(
    @SerializedName("margin") @Expose val margin: String? = null,
    @SerializedName("segments") @Expose val segments: List<ZiaBotCardSegmentResponse>? = null,
) : Serializable

/** A card's segment, read by ZiaCardJsonDeserializer: a "pair" ([ZiaBotCardSegmentContentResponse]) or a "label" (a TextData). */
@com.google.gson.annotations.JsonAdapter(com.zomato.chatsdk.chatcorekit.network.deserializers.ZiaCardJsonDeserializer::class)
data class ZiaBotCardSegmentResponse(
    val type: String? = null,
    val content: Any? = null,
) : Serializable

/** A card's key-value pair. */
data class ZiaBotCardSegmentContentResponse(
    @SerializedName("key") @Expose val key: TextData? = null,
    @SerializedName("value") @Expose val value: TextData? = null,
) : Serializable
