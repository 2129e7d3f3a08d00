package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Opens (or finds) a conversation's issue: the payload token, the issue's context and the session mode asked for. */
data class StartSessionRequest(
    @SerializedName("payloadToken") @Expose val payloadToken: String?,
    @SerializedName("issueMetaData") @Expose val issueMetaData: IssueMetaData?,
    @SerializedName("action") @Expose val action: SupportedActionTypes?,
) : Serializable
