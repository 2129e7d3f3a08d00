/*
 * Holds a PixelSize known up front. Equality and hash follow that size, so two wrappers of equal
 * sizes are equal.
 */
package com.bumptech.glide.integration.ktx

internal class ImmediateGlideSize(val size: PixelSize) : GlideSize() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImmediateGlideSize) return false
        if (size != other.size) return false
        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String {
        return "ImmediateGlideSize(size=$size)"
    }
}
