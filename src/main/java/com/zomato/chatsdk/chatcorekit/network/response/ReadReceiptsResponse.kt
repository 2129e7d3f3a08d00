package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/** The chat server's answer to a message's read receipts (user/users/receipts): who read it and when. */
class ReadReceiptsResponse(
    @SerializedName("users") @Expose val users: List<ReadReceiptUser>? = null,
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("events") @Expose val events: ReadEvents? = null,
) : Serializable {

    /** The read events of a message, each its reader's ids, name, picture and the time read. */
    class ReadEvents(@SerializedName("read_events") @Expose val readEvents: List<ReadEvent>? = null) : Serializable

    class ReadEvent(
        @SerializedName("user_id") @Expose val userId: String? = null,
        @SerializedName("client_id") @Expose val clientId: String? = null,
        @SerializedName("user_name") @Expose val userName: String? = null,
        @SerializedName("photo_url") @Expose val photoUrl: String? = null,
        @SerializedName("timestamp") @Expose val timestamp: String? = null,
    ) : Serializable

    /** One reader: their id, name and picture, and when they read the message. */
    class ReadReceiptUser(
        @SerializedName("id") @Expose val id: String? = null,
        @SerializedName("name") @Expose val name: TextData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("read_at") @Expose val readAt: TextData? = null,
    ) : Serializable
}
