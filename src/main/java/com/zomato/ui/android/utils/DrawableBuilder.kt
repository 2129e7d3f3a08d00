package com.zomato.ui.android.utils

/** What a rounded, bordered background is drawn with: fill, corner radius, border colour and width. */
class DrawableBuilder {
    var fillColor: Int = 0
    var cornerRadius: Float = 0f
    var borderColor: Int = 0
    var borderWidth: Int = 0
}
