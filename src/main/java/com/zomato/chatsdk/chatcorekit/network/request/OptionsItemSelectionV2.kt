/*
 * Gson-mapped option selection by id and type; content is Any?, so its JSON follows the runtime
 * object, and Gson omits a null content unless serializeNulls is set.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OptionsItemSelectionV2(@SerializedName("id") @Expose val id: Long,
                        @SerializedName("type") @Expose val type: String,
                        @SerializedName("content") @Expose val content: Any?) : Serializable
