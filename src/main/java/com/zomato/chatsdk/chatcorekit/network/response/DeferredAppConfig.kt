package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * The chat's settings fetched after the chat opens ("user/users/deferredAppConfig"): per sender,
 * the reactions and buttons shown when a message is long-pressed. JSON keys a guess.
 */
data class DeferredAppConfig(
    @SerializedName("config") @Expose val config: Config? = null,
) : Serializable {

    data class Config(
        @SerializedName("message_config") @Expose val messageConfig: MessageConfig? = null,
    ) : Serializable

    data class MessageConfig(
        @SerializedName("feedback") @Expose val feedback: List<FeedbackConfig>? = null,
    ) : Serializable

    /** The feedback of messages whose sender has [id]. */
    data class FeedbackConfig(
        @SerializedName("id") @Expose val id: String? = null,
        @SerializedName("data") @Expose val data: FeedbackData? = null,
    ) : Serializable

    data class FeedbackData(
        @SerializedName("icons") @Expose val icons: List<IconData>? = null,
        @SerializedName("bottom_buttons") @Expose val bottomButtons: List<ButtonData>? = null,
    ) : Serializable
}
