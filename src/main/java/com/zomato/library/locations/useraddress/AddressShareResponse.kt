/*
 * Reply to an address share request: a status plus the message read from address_sharing_message.
 */
package com.zomato.library.locations.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressShareResponse(

    @Expose
    @SerializedName("status")
    val status: String? = null,
    @Expose
    @SerializedName("address_sharing_message")
    val sharingMsg: String? = null,

    ) : Serializable {

    /**
     * True only when status is "success" in any letter case; a null status gives false.
     */
    fun isSuccess() = status.equals("success", ignoreCase = true)

}
