package com.zomato.ui.atomiclib.data

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionData
import java.lang.ref.WeakReference

/**
 * The payload of a "screenshot" action: the view to capture, prepared by the screen that fires it
 * (weakly held, so the action does not keep the views alive), and whether the capture is shared.
 */
class ScreenshotActionData : ActionData {
    @Transient
    var view: WeakReference<View>? = null
    var shouldShare: Boolean = false
}
