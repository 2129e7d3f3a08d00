/*
 * Body of createAddress. Gson writes the address hash as hash and the chosen tag text as tag_text.
 */
package com.zomato.library.locations.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SharedAddressSavedRequest(
    @SerializedName("hash")
    @Expose
    val addressHash: String?,

    @SerializedName("tag_text")
    @Expose
    val tagText: String?) : Serializable
