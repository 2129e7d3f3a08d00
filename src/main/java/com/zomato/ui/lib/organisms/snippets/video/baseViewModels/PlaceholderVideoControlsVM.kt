/*
 * Stands in for the full controls view model with inert behaviour: player attach and release do
 * nothing, no show or hide runnables exist, and the seekbar stays hidden with no marks. Lock
 * state, time text and the seekbar callback are kept in local fields. End of playback is passed on
 * to the weakly held listener after the base handling.
 */
package com.zomato.ui.lib.organisms.snippets.video.baseViewModels

import android.view.View
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoEventListener
import com.zomato.ui.lib.organisms.snippets.video.customViews.ZExoSeekbar
import java.lang.ref.WeakReference

open class PlaceholderVideoControlsVM(
    listenerRef: WeakReference<out VideoEventListener?>?
) : VideoAllControlsType1VM(listenerRef) {

    final override fun onPlayerAttached() {
        /* No-op */
    }

    final override fun onPlayerReleased() {
        /* No-op */
    }

    override fun getShowControlsAction(): Runnable? = null
    override fun getHideControlsAction(): Runnable? = null

    private var controlsLocked = false
    final override fun isControlsLocked(): Boolean = controlsLocked
    final override fun setControlsLocked(locked: Boolean) {
        controlsLocked = locked
    }

    /**
     * The expand button shows only when controls may show and the video config's expandable equals
     * 1; a null config or any other value gives GONE.
     */
    override val expandVisibility: Int get() {
        if (canShowControls()) {
            val isExpandable = (getVideoConfig()?.expandable == 1)
            return if (isExpandable) View.VISIBLE else View.GONE
        } else {
            return View.GONE
        }
    }

    private var placeholderTimeText: String = "00:00"

    final override fun getTimeText(): String = placeholderTimeText

    final override fun setTimeText(text: String) {
        placeholderTimeText = text
    }

    final override val seekbarVisibility: Int get() = View.GONE
    final override fun getSeekbarMarks(): ZExoSeekbar.SeekbarMarks = ZExoSeekbar.SeekbarMarks(LongArray(0))

    private var seekbarCallback: ZExoSeekbar.SeekbarState? = null
    final override fun getSeekbarCallback(): ZExoSeekbar.SeekbarState? = seekbarCallback

    /**
     * Storing the callback is treated as the video being ready, so the overlay helper, if present,
     * is told the video was prepared.
     */
    final override fun setSeekbarCallback(seekbarState: ZExoSeekbar.SeekbarState) {
        seekbarCallback = seekbarState
        overlayHelper?.onVideoPrepared()
    }

    override fun videoPlaybackEnded() {
        super.videoPlaybackEnded()
        listenerRef?.get()?.videoPlaybackEnded()
    }
}
