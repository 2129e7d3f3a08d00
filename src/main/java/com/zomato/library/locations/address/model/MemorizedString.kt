/*
 * Pairs a previous and a current string value, both nullable, under the Gson keys old and current.
 */
package com.zomato.library.locations.address.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MemorizedString constructor(
    @SerializedName( "old") @Expose val old: String? = null,
    @SerializedName("current") @Expose val current: String? = null
) : Serializable
