package com.zomato.ui.atomiclib.utils

/** A view that follows the lifecycle of the screen it is on, once registered with its ZLifecycleObserver. */
interface LifecycleEventListener {
    fun onStart()
    fun onResume()
    fun onPause()
    fun onStop()
    fun onDestroy()
}
