/*
 * A nullable id and value string pair, serialized by Gson under the keys id and value.
 */
package com.zomato.library.locations.address.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Tuple(
    @SerializedName("id") @Expose val id: String? = null,
    @SerializedName("value") @Expose val value: String? = null,
) : Serializable
