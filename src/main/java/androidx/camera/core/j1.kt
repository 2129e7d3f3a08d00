package androidx.camera.core

import com.zomato.android.zcommons.zStories.ZStoryFragmentType4

/**
 * The shrinker's merge of several posted tasks: [b] picks the caller's case and [a] is what it acts
 * on. 23: a type 4 story's progress bar, once laid out, starts the animator that the story has just
 * set up (as the type 3 story starts its own). Kind 4 is CameraX's own executor task; as with the
 * other merged library cases, it does nothing here.
 */
class j1(@JvmField val a: Any?, @JvmField val b: Int) : Runnable {

    override fun run() {
        when (b) {
            23 -> {
                val fragment = a as ZStoryFragmentType4
                fragment.progressAnimator?.start()
                fragment.isProgressRunning = true
            }
        }
    }
}
