/*
 * Text label with an optional variant, which Gson maps from the JSON keys "variant" and "text".
 * @Expose matters only when the Gson instance excludes fields without that annotation.
 */
package com.zomato.chatsdk.chatuikit.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class ZiaLabelText(
    @SerializedName("variant")
    @Expose
    val variant: String?,
    @SerializedName("text")
    @Expose
    val textData : TextData) : Serializable
