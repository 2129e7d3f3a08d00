package com.zomato.ui.atomiclib.data.image

/** The shapes an image can be cut to (ImageData.type). */
object ImageType {
    const val CIRCLE = "circle"
    const val CIRCULAR = "circular"
    const val ROUNDED = "rounded"
    const val RECTANGLE = "rectangle"
    const val TOP = "top"
    const val BOTTOM = "bottom"
    const val TOP_BOTTOM = "top_bottom"
    const val UNKNOWN = "unknown"
}
