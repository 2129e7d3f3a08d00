package com.zomato.ui.atomiclib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/** A button's loader: its colour. */
class LoaderData(
    @Expose @SerializedName("color") val color: ColorData? = null,
) : Serializable
