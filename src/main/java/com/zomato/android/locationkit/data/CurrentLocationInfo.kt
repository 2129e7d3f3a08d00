/*
 * Gson model wrapping a single optional title, which is null when the JSON has no title key.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class CurrentLocationInfo(
        @SerializedName("title")
        @Expose
        val title: TextData? = null) : Serializable
