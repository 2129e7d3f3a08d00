package com.zomato.ui.atomiclib.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * Observes a screen's lifecycle and passes each event on to the views registered with it; the
 * views are held weakly, so a view that leaves the screen is not kept alive. On destroy it stops
 * observing and drops them.
 */
class ZLifecycleObserver : DefaultLifecycleObserver, HandlerRegistry {
    var lifecycleRef: WeakReference<Lifecycle>? = null
    private val handlers = mutableListOf<WeakReference<LifecycleEventListener>>()

    override fun register(handler: LifecycleHandler) {
        if (handlers.none { it.get() === handler }) handlers.add(WeakReference(handler))
    }

    fun attach(handler: LifecycleEventListener) = register(handler)

    private fun each(action: (LifecycleEventListener) -> Unit) {
        handlers.removeAll { it.get() == null }
        handlers.mapNotNull { it.get() }.forEach(action)
    }

    override fun onStart(owner: LifecycleOwner) = each { it.onStart() }
    override fun onResume(owner: LifecycleOwner) = each { it.onResume() }
    override fun onPause(owner: LifecycleOwner) = each { it.onPause() }
    override fun onStop(owner: LifecycleOwner) = each { it.onStop() }

    override fun onDestroy(owner: LifecycleOwner) {
        each { it.onDestroy() }
        handlers.clear()
        lifecycleRef?.get()?.removeObserver(this)
        lifecycleRef = null
    }
}
