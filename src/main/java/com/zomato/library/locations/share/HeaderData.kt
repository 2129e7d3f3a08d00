/*
 * A header model holding an optional title. Gson reads and writes it under the "title" key, and it
 * is Java Serializable.
 */
package com.zomato.library.locations.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class HeaderData(

        @SerializedName("title")
        @Expose
        var title: TextData? = null

) : Serializable
