package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The new-ticket form ("user/users/form"): the forms a new ticket asks to fill. */
data class NewTicketFormApiData(
    @SerializedName("form") @Expose val form: NewTicketForm? = null,
) : Serializable {

    data class NewTicketForm(
        @SerializedName("forms") @Expose val forms: List<TicketFormData>? = null,
    ) : Serializable
}
