/*
 * Reply to a pin or unpin request, read by Gson from a single status field.
 */
package com.zomato.library.locations.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressPinUnpinResponse(

    @Expose
    @SerializedName("status")
    val status: String? = null,

    ) : Serializable {

    /**
     * Matches "success" in any case; a null status gives false.
     */
    fun isSuccess() = status.equals("success", ignoreCase = true)

}
