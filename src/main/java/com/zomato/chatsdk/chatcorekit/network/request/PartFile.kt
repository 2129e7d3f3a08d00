/*
 * Gson-mapped description of one numbered part identified by key, partNumber and uploadID, with
 * its contentLength; contentMD5 is nullable, so a part may be sent without it, and the JSON key
 * keeps the exact casing uploadID.
 */
package com.zomato.chatsdk.chatcorekit.network.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PartFile(@Expose @SerializedName("key") val key: String
                     , @Expose @SerializedName("partNumber") val partNumber: Int
                     , @Expose @SerializedName("uploadID") val uploadID: String
                     , @Expose @SerializedName("contentLength") val contentLength: Long
                     , @Expose @SerializedName("contentMD5") val contentMD5: String?
) : Serializable
