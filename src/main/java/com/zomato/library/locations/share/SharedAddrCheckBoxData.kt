/*
 * Checkbox payload for the shared-address response, mapped by Gson and holding only an optional
 * title text.
 */
package com.zomato.library.locations.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class SharedAddrCheckBoxData(
    @Expose @SerializedName("title") val title: TextData? = null,
): Serializable
