package com.zomato.ui.atomiclib.data.interfaces

/** Told when the user asks to retry. */
interface RetryListener {
    fun onRetry()
}
