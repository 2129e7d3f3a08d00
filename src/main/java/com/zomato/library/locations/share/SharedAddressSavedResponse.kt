/*
 * Result of createAddress, read by Gson from status, message and user_address.
 */
package com.zomato.library.locations.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.UserAddress
import java.io.Serializable

data class SharedAddressSavedResponse(
    @SerializedName("status")
    @Expose
    val status: String? = null,

    @SerializedName("message")
    @Expose
    val message: String? = null,

    @SerializedName("user_address")
    @Expose
    val userAddress: UserAddress? = null) : Serializable {
    /**
     * The comparison ignores case, so SUCCESS passes; a null status gives false.
     */
    val isSuccess: Boolean
        get() = status.equals("success", ignoreCase = true)
}
