/*
 * Holds the chat window configuration parsed from a JSON response. Each property is bound to a
 * JSON key by @SerializedName and marked @Expose, so a Gson instance that skips unexposed fields
 * still reads it. Every property is nullable, so a key missing from the payload leaves null
 * instead of a default.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import java.io.Serializable

data class ChatWindowConfig(
    @Expose @SerializedName("retryScreenRetriesCount") val retryScreenRetriesCount: Int?,
    @Expose @SerializedName("chat_bg_image") val chatBgImage: ImageData?,
    @Expose @SerializedName("bubble_type") val bubbleType: String?,
    @Expose @SerializedName("typing_bubble") val typingBubble: TypingBubble?,
    @Expose @SerializedName("blue_tick_display_enabled") val blueTickDisplayEnabled: Boolean?,
    @Expose @SerializedName("timestamp_display_enabled") val timestampDisplayEnabled: Boolean?,
    @Expose @SerializedName("should_display_day_section_header") val shouldDisplayDaySectionHeader: Boolean?,
    @Expose @SerializedName("disabled_send_message_banner") val disableSendMessageBannerData: DisableSendMessageBannerData? = null,
    @Expose @SerializedName("failed_message_banner")   val failedMessageBannerData: DisableSendMessageBannerData? = null,
    @Expose @SerializedName("should_call_deferred_app_config") val shouldCallDeferredAppConfig: Boolean?
) : Serializable {

    companion object {
        /**
         * These are known values for bubbleType, which stays a plain String and can carry other
         * values.
         */
        const val BUBBLE_TYPE_V1 = "bubble_type_v1"
        const val BUBBLE_TYPE_V2 = "bubble_type_v2"
    }
}
