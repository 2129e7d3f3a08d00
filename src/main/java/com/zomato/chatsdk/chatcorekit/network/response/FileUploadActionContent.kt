package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The content of a bot option that asks for files: the option waits until the user has picked
 * them, and its answer then records how many were sent. JSON key a guess.
 */
class FileUploadActionContent(
    @SerializedName("upload_count") @Expose var uploadCount: Int? = null,
) : Serializable
