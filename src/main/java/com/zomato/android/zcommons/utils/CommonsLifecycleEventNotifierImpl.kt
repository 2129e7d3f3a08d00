/*
 * Implements VisibilityTrackable with an empty notifyLifecycleEvent, so every lifecycle
 * notification routed here, including those delegated from CommonsBaseAnimControllerImpl, has no
 * effect and ignores all of its arguments.
 */
package com.zomato.android.zcommons.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.VisibilityTrackable

class CommonsLifecycleEventNotifierImpl : VisibilityTrackable {
    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        container: Container?,
        view: View?,
        excludeArea: ((targetView: View) -> Int),
        minVisibilityRange: ((targetView: View) -> Float)
    ) {}
}
