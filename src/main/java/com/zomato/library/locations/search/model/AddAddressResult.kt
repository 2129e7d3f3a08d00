/*
 * Gson-mapped, Serializable result of an add-address action: an optional action string plus the
 * address as an untyped key-value map.
 */
package com.zomato.library.locations.search.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AddAddressResult(
    @SerializedName("address_action")
    @Expose
    val addressAction: String? = null,
    @SerializedName("address_model")
    @Expose
    val addressModel: HashMap<String, Any>? = null
) : Serializable
