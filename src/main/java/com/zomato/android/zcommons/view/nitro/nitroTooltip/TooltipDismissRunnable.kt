/*
 * A Runnable that dismisses the tracked tooltip while its weakly held activity is still valid, and
 * can queue follow-up work on the manager's shared handler.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.app.Activity
import androidx.camera.camera2.internal.k_2
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ActivityUtils
import java.lang.ref.WeakReference

class TooltipDismissRunnable(
    private val activityRef: WeakReference<Activity?>,
    private val delayMillis: Long,
    view: ZTextView
) : Runnable {
    override fun run() {
        val activity = activityRef.get()
        // When the activity has been collected or is invalid, the run does nothing.
        if (activity != null && !ActivityUtils.isActivityInvalid(activity)) {
            NitroTooltipManager.currentTooltip?.get()?.dismiss()
            if (delayMillis > 0) {
                // Follow-up work is queued only for a positive delay, and it goes on the shared
                // handler, so NitroTooltipManager.dismiss cancels it.
                NitroTooltipManager.mainHandler.postDelayed(k_2(4), delayMillis)
            }
        }
    }
}
