package com.zomato.ui.atomiclib.data.interfaces

/** A fixed size for an image view, in px. */
interface ImageDimensionInterface {
    val width: Int?
    val height: Int?

    /** The size (px) to fetch the image at; Int.MIN_VALUE when unset. */
    val viewportWidth: Int get() = width ?: Int.MIN_VALUE
    val viewportHeight: Int get() = height ?: Int.MIN_VALUE
}
