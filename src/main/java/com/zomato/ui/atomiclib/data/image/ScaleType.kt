package com.zomato.ui.atomiclib.data.image

import com.google.gson.annotations.SerializedName

/** The ways an image can be scaled into its view (ImageData.scaleType). */
enum class ScaleType {
    @SerializedName("center") CENTER,
    @SerializedName("center_crop") CENTER_CROP,
    @SerializedName("center_inside") CENTER_INSIDE,
    @SerializedName("fit_center") FIT_CENTER,
    @SerializedName("fit_xy") FIT_XY,
}
