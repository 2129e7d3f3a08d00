package com.zomato.ui.atomiclib.utils.rv.data

import androidx.lifecycle.Lifecycle

/** A list item view that follows the host's lifecycle state (a video plays only while resumed). */
interface LifecycleStateListenerView {
    fun onLifecycleEvent(lifeCycleState: Lifecycle.State)
}
