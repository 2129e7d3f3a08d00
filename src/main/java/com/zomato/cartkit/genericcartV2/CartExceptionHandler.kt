/*
 * Routes every uncaught exception from a coroutine context it joins to AtomicLibInit's logger,
 * without rethrowing it.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.ui.atomiclib.init.AtomicLibInit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Callers pass the CoroutineExceptionHandler key, as GenericCartActionListener does, so the
 * coroutine machinery finds this element.
 */
class CartExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        AtomicLibInit.logException(exception)
    }

}
