package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The store's answer for one file of an initiated upload: its key and the upload's id. */
data class InitiateUploadResponse(
    @SerializedName("key") @Expose val key: String? = null,
    @SerializedName("uploadID") @Expose val uploadID: String? = null,
) : Serializable
