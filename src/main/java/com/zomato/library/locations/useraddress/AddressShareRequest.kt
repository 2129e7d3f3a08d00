/*
 * Request body naming the saved address to share, sent by Gson as address_id.
 */
package com.zomato.library.locations.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressShareRequest(

    @Expose
    @SerializedName("address_id")
    val addressId: Int? = null,

    ) : Serializable
