/*
 * Wraps each BackgroundExecutor pool in a CoroutineScope, so coroutines launched in a scope run on
 * that pool's threads.
 */
package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher

object BackgroundDispatchers {
    val dispatcher = CoroutineScope(BackgroundExecutor.trackingExecutor.asCoroutineDispatcher())
    val logsDispatcher = CoroutineScope(BackgroundExecutor.logsExecutor.asCoroutineDispatcher())
    val initDispatcher = CoroutineScope(BackgroundExecutor.initExecutor.asCoroutineDispatcher())
}
