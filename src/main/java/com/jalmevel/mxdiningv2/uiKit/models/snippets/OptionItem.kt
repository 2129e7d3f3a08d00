/*
 * A text-and-id pair parsed from JSON by Gson, marked Serializable so it can also pass through
 * Java serialization.
 */
package com.jalmevel.mxdiningv2.uiKit.models.snippets

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OptionItem(

    @SerializedName("text")
    @Expose
    val text : String? = null,

    @SerializedName("id")
    @Expose
    val id : String? = null

) : Serializable
