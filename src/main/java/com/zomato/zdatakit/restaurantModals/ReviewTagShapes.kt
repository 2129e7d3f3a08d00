package com.zomato.zdatakit.restaurantModals

import com.google.gson.annotations.SerializedName

/** The outline of a review tag's pill; a shape the app does not know reads as null. */
enum class ReviewTagShapes {
    @SerializedName("rect_rounded_corner")
    RECT_ROUNDED_CORNER,
}
