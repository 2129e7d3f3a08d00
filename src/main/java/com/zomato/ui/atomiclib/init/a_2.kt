package com.zomato.ui.atomiclib.init

import android.app.Application
import com.zomato.ui.atomiclib.init.providers.TrackingProvider

/**
 * Where the host application registers itself and its provider for the atomic library at start
 * (MxDiningApp sets both); AtomicLibInit reads them from here.
 */
object a_2 {
    @JvmField
    var a: Application? = null

    @JvmField
    var b: TrackingProvider? = null
}
