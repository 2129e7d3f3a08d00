/*
 * Bundles a required message text with optional bot answer data, item selections, a parent message
 * id and a TTL, for Gson JSON conversion and Java serialization.
 */
package com.zomato.chatsdk.repositories.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.chatsdk.chatcorekit.network.request.BotAnswerBluePrint
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2

import java.io.Serializable

/**
 * ziaOptionData and isPrimaryMessage are var, so they can change after construction;
 * isPrimaryMessage defaults to false, and ttl is read from the uppercase JSON key "TTL".
 */
data class ZiaMessageQueueData(
    @SerializedName("text")
    @Expose
    val text: String,
    @SerializedName("ziaOptionData")
    @Expose
    var ziaOptionData: BotAnswerBluePrint?,
    @SerializedName("isPrimaryMessage")
    @Expose
    var isPrimaryMessage: Boolean = false,
    @SerializedName("associatedParentMessageId")
    @Expose
    val associatedParentMessageId: String?,
    @SerializedName("TTL")
    @Expose
    val ttl: Long?,
    @SerializedName("itemSelectionV2Input")
    @Expose
    val itemSelectionV2Input: List<OptionsItemSelectionV2>?,
) : Serializable
