package com.zomato.ui.atomiclib.utils

/** Where a view registers to hear the screen's lifecycle (a [ZLifecycleObserver] on the screen). */
interface HandlerRegistry {
    fun register(handler: LifecycleHandler)
}
