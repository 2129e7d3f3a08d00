package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Asks for the user's callback session: a new one ([SupportedActionTypes.create]) or the old one
 * started again ([SupportedActionTypes.restart], sent without a token). JSON keys a guess.
 */
data class CallbackSessionRequest(
    @Expose @SerializedName("payload_token") val payloadToken: String?,
    @Expose @SerializedName("action_type") val actionType: SupportedActionTypes
) : Serializable
