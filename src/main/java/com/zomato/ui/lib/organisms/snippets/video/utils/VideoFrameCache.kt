/*
 * Lazily creates a single shared instance that holds a private weak-keyed map from string keys to
 * bitmaps. An entry can disappear once its key is no longer strongly referenced.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import android.graphics.Bitmap
import java.util.WeakHashMap

class VideoFrameCache private constructor() {
    private object InstanceHolder {
        val instance = VideoFrameCache()
    }

    companion object {
        val instance : VideoFrameCache by lazy {
            InstanceHolder.instance
        }
    }

    private val bitmapMap: WeakHashMap<String, Bitmap> by lazy {
       WeakHashMap<String, Bitmap>()
    }

}
