/*
 * Serializable holder for one footer title string from the JSON "title" key, null when absent.
 */
package com.zomato.android.locationkit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FooterData(
    @SerializedName("title")
    @Expose
    var title: String? = null
) : Serializable
