/*
 * Gives Java a static getter for the shared AtomicProvider.
 */
package com.zomato.ui.atomiclib.init

import com.zomato.ui.atomiclib.init.providers.AtomicProvider

object AtomicLibInitializer {
    @JvmStatic
    fun getProvider(): AtomicProvider = AtomicLibInit.provider
}
