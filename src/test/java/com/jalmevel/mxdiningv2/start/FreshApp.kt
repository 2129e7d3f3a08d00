package com.jalmevel.mxdiningv2.start

import com.bumptech.glide.request.target.ViewTarget

/**
 * The app tests share one JVM: Glide keeps in a static that an image was loaded, after which the
 * next test's MxDiningApp start-up may not set its view tag id. After each test this forgets it, so
 * the next app starts as on a fresh process.
 */
object FreshApp {
    fun forgetImageLoads() {
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
    }
}
