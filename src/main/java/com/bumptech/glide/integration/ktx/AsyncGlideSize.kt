/*
 * Wraps a suspend function that yields a PixelSize when called; equality, hash and text all go
 * through that one function object, so two wrappers match only when those objects are equal.
 */
package com.bumptech.glide.integration.ktx

internal class AsyncGlideSize(val asyncSize: suspend () -> PixelSize) : GlideSize() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AsyncGlideSize) return false
        if (asyncSize != other.asyncSize) return false
        return true
    }

    override fun hashCode(): Int {
        return asyncSize.hashCode()
    }

    override fun toString(): String {
        return "AsyncGlideSize(asyncSize=$asyncSize)"
    }
}
