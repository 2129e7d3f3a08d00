/*
 * Holds saved addresses as UserAddress.Container entries and how many of them to show at first.
 * Both fields are nullable.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SavedAddressData(

    @Expose
    @SerializedName("no_of_addr_shown_initially")
    val noOfAddrShownInitially: Int? = null,

    @Expose
    @SerializedName("addresses")
    val addresses: List<UserAddress.Container>? = null
) : Serializable
