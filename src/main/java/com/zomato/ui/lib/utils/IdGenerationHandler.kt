package com.zomato.ui.lib.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * Hands out ids, one after the other, for requests and views made at run time.
 */
object IdGenerationHandler {
    private val next = AtomicInteger(1)

    @JvmStatic
    fun generateId(): Int = next.getAndIncrement()
}
