package com.bumptech.glide.integration.ktx

import com.bumptech.glide.util.Util

/**
 * Width and height, each checked to be a valid dimension.
 */
class PixelSize(val width: Int, val height: Int) {

    init {
        // Construction throws IllegalArgumentException when either dimension fails Util.isValidDimension.
        require(Util.isValidDimension(width))
        require(Util.isValidDimension(height))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PixelSize) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width
        // Example: width 2 and height 3 give 31 * 2 + 3 = 65.
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
}
