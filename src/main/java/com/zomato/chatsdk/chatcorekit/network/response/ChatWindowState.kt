/*
 * Holds server-sent flags that switch chat input features on or off, such as the send button, bot
 * typing, camera and library uploads, and location, audio and contact messages. Each flag is a
 * nullable Boolean, so an absent key stays null rather than false.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatWindowState(
    @Expose @SerializedName("disable_send_message_button") val disableSendButton: Boolean?,
    @Expose @SerializedName("enable_bot_typing") val enableBotTyping: Boolean?,
    @Expose @SerializedName("disable_camera_upload") val disableCameraUpload: Boolean?,
    @Expose @SerializedName("disable_location_message") val disableLocationMessage: Boolean?,
    @Expose @SerializedName("disable_audio_message") val disableAudioMessage: Boolean?,
    @Expose @SerializedName("disable_contact_message") val disableContactMessage: Boolean?,
    @Expose @SerializedName("disable_library_upload") val disableLibraryUpload: Boolean?
) : Serializable
