/*
 * Wraps the address form model as the Gson-serialized body sent when saving an address; the model
 * may be null.
 */
package com.zomato.library.locations.address.records.saveaddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.library.locations.address.model.AddressFormModel
import java.io.Serializable

data class SaveAddressRequest(
    @SerializedName("model")
    @Expose
    val model: AddressFormModel?
): Serializable
