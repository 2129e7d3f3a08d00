package com.zomato.ui.lib.data.action

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * What the success page shows at one stage: an image or an animation, a title and a subtitle.
 */
data class GenericSuccessPageUIConfig(
    @Expose @SerializedName("image") val image: ImageData? = null,
    @Expose @SerializedName("animation") val animationData: AnimationData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null
) : Serializable
