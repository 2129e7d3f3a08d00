package com.zomato.ui.atomiclib.utils

import java.lang.ref.WeakReference

/** Runs the next image of a view held weakly, so a pending post does not keep the view alive. */
class WeakReferenceRunnable<T : ImageAnimationCallback>(private val ref: WeakReference<T>) : Runnable {
    override fun run() {
        ref.get()?.startImageAnimation()
    }
}
