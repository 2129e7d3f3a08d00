package com.zomato.ui.atomiclib.init

import com.zomato.ui.atomiclib.init.providers.AtomicProvider

/** Short access to the provider and dimensions of AtomicLibInit. */
object AtomicUiKit {
    @JvmStatic
    val provider: AtomicProvider
        get() = AtomicLibInit.provider

    @JvmStatic
    fun getDimen(id: Int): Float = AtomicLibInit.getDimension(id)
}
