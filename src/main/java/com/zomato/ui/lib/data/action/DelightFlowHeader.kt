/*
 * A `Serializable` header for a delight flow with a title, an image read from the "image" key into
 * `bgImage`, and a right icon. Each field is optional and null by default.
 */
package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class DelightFlowHeader(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("image") val bgImage: ImageData? = null,
    @Expose @SerializedName("right_icon") val rightIcon: IconData? = null
) : Serializable
