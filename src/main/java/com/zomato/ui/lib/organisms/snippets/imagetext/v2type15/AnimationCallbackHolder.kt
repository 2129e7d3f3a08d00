package com.zomato.ui.lib.organisms.snippets.imagetext.v2type15

import java.lang.ref.WeakReference

/**
 * Passes the end of an image animation on to its host, held weakly so a running animation does
 * not keep a detached view alive.
 */
class AnimationCallbackHolder(private val hostRef: WeakReference<ImageTextSnippetHost>) {
    fun onAnimationFinished() {
        hostRef.get()?.scheduleDelayedUpdate()
    }
}
