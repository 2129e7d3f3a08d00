/*
 * The request body that carries the address hash. Gson writes it under the "hash" key, and the
 * hash may be null.
 */
package com.zomato.library.locations.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SaveSharedAddressFieldRequest(
    @SerializedName("hash")
    @Expose
    val addressHash: String?) : Serializable
