package com.zomato.chatsdk.chatuikit.molecules.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

/** The agent card of a chat: the agent's name, subtitle (with its animation), photo, unread badge and chat/call buttons. */
data class AgentDetailsViewData(
    @Expose @SerializedName("agent_name") val agentName: String? = null,
    @Expose @SerializedName("agent_subtitle") val agentSubtitle: String? = null,
    @Expose @SerializedName("lottie_url") val lottieUrl: String? = null,
    @Expose @SerializedName("message_count") val messageCount: MessageCountData? = null,
    @Expose @SerializedName("left_button") val leftButton: ButtonData? = null,
    @Expose @SerializedName("right_button") val rightButton: ButtonData? = null,
    @Expose @SerializedName("agent_image") val agentImage: ImageData? = null,
) : Serializable

/** An unread-message badge: its count, text colour and background colour. */
data class MessageCountData(
    @Expose @SerializedName("count") val count: Int? = null,
    @Expose @SerializedName("color") val color: ColorData? = null,
    @Expose @SerializedName("bg_color") val bgColor: ColorData? = null,
) : Serializable
