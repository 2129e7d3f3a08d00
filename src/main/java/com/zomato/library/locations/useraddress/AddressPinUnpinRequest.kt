/*
 * Request body that asks to pin a saved address (pin = true) or unpin it, written by Gson as
 * address_id and should_pin_address.
 */
package com.zomato.library.locations.useraddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddressPinUnpinRequest(

    @Expose
    @SerializedName("address_id")
    val addressId: Int? = null,

    @Expose
    @SerializedName("should_pin_address")
    val pin: Boolean? = null,

    ) : Serializable
