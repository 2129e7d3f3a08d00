package com.zomato.ui.atomiclib.utils

/** A view that cycles its images: each call shows the next one. */
interface ImageAnimationCallback {
    fun startImageAnimation()
}
