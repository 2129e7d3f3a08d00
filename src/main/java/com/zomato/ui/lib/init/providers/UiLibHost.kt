package com.zomato.ui.lib.init.providers

import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.init.providers.ProviderHelper

/**
 * The host app's provider as this library sees it: the app hands one object to both UI libraries,
 * which serves the atomic library as its tracking provider and this one as its InitProvider.
 */
object UiLibHost {
    /** The host's InitProvider, or null before the app has set up the libraries. */
    @JvmStatic
    val provider: InitProvider?
        get() = AtomicLibInit.trackingProvider as? InitProvider

    /** The host's tracker of UI events, when there is one. */
    @JvmStatic
    val tracker: ProviderHelper?
        get() = provider?.getTracker()
}
