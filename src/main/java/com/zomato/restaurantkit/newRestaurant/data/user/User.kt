package com.zomato.restaurantkit.newRestaurant.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.data.PinnedAddressConfig
import com.zomato.android.locationkit.data.UserAddress
import java.io.Serializable

/**
 * The signed-in user as the address book's answer carries it: their saved addresses (and how many
 * show at first), the addresses shared with them and how pinned addresses are shown.
 */
class User(
    @Expose @SerializedName("addresses") val addresses: List<UserAddress>? = null,
    @Expose @SerializedName("no_of_addr_shown_initially") val noOfAddrShownInitially: Int? = null,
    @Expose @SerializedName("shared_addresses") val sharedAddresses: List<UserAddress>? = null,
    @Expose @SerializedName("pinned_address_config") val pinnedAddressConfig: PinnedAddressConfig? = null
) : Serializable
