/*
 * Consumes every touch on the video, stores each ACTION_DOWN time in a Ref shared with the view
 * holder, and on ACTION_UP calls the holder's handleVideoClick when less than
 * CLICK_ACTION_THRESHOLD milliseconds have passed.
 */
package com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

private const val CLICK_ACTION_THRESHOLD = 200L

// Treats a quick down/up pair as a click on the video
class VideoShowcaseTouchListener(
    private val lastTouchDown: Ref.ObjectRef<Long?>,
    private val viewHolder: VideoShowcaseViewHolder
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchDown.element = System.currentTimeMillis()
            }
            MotionEvent.ACTION_UP -> {
                // With no stored down time, the fallback of -200 makes the elapsed time the
                // current time plus 200, which is over the threshold, so no click fires.
                val downTime = lastTouchDown.element ?: -CLICK_ACTION_THRESHOLD
                // For example, a down at 1_000 and an up at 1_150 give 150 < 200, which counts as
                // a click.
                if (System.currentTimeMillis() - downTime < CLICK_ACTION_THRESHOLD) {
                    viewHolder.handleVideoClick()
                    lastTouchDown.element = null
                }
            }
        }
        return true
    }
}
