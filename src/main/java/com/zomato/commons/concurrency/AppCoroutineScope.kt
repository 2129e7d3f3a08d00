package com.zomato.commons.concurrency

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Work that belongs to the app rather than to a screen (tracking, caching): it outlives the screen
 * that starts it, off the main thread, and one failure does not cancel the rest.
 */
object AppCoroutineScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default)
