package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The server's answer to a raised ticket ("user/users/raiseTicket"): the ticket and its message. */
data class RaiseTicketResponse(
    @SerializedName("success") @Expose val success: Boolean? = null,
    @SerializedName("ticketId") @Expose val ticketId: String? = null,
    @SerializedName("message") @Expose val message: String? = null,
) : Serializable
