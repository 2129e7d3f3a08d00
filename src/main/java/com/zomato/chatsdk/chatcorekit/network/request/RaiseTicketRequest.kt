/*
 * Request body carrying FormResponse entries under form_response; Gson writes them as a JSON array
 * in list order.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RaiseTicketRequest(@Expose @SerializedName("form_response") val formResponse: List<FormResponse>) : Serializable
