package com.facebook.appevents

/**
 * Runnables that the shrinker merged into one class; [kind] picks the case. Case 1 is what the review
 * page posts when its tab snippet arrives: it carries nothing, so it only waits its turn on the
 * main looper.
 */
class DispatchingRunnable(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> Unit
        }
    }
}
