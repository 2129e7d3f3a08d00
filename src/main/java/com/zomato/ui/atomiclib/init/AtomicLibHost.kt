package com.zomato.ui.atomiclib.init

import android.app.Application
import com.zomato.ui.atomiclib.init.providers.TrackingProvider

/**
 * Where the host application registers itself and its provider for the atomic library at start
 * (MxDiningApp sets both); AtomicLibInit reads them from here.
 */
object AtomicLibHost {
    @JvmField
    var application: Application? = null

    @JvmField
    var trackingProvider: TrackingProvider? = null
}
