package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.image.ImageData

/** Action data of "open the gallery": the images to page through and the one to start on. */
data class OpenGalleryActionData(
    @Expose @SerializedName("images") val initialImages: List<ImageData?>? = null,
    @Expose @SerializedName("initial_position") val initialPosition: Int? = null
) : ActionData
