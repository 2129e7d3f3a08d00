package com.zomato.ui.android.mvvm.repository

import android.os.Bundle

/**
 * A screen's data source: it holds what the screen was opened with ([bundle]) and tells its one
 * [listener] (also called its [callback]) how a load goes; [uiCallback], when set, is told to show
 * loading, an error or the content.
 */
open class Repository<L : Any>(bundle: Bundle?) {

    constructor() : this(null)

    @JvmField
    var bundle: Bundle = bundle ?: Bundle()

    lateinit var listener: L

    @JvmField
    var uiCallback: UiCallback? = null

    /** The listener, or null while none is set. */
    var callback: L?
        get() = if (::listener.isInitialized) listener else null
        set(value) {
            if (value != null) listener = value
        }

    /** How a load goes: started, loaded, failed, and refreshed after it was loaded. */
    interface Listener {
        fun onLoading()

        fun onDataLoaded()

        fun onError(msg: String?)

        fun onDataUpdated() {}
    }

    /** How a fetch goes, for screens that show it as an overlay. */
    interface Callback {
        fun onFetchStarted()

        fun onFetchFailed(message: String?)

        fun onFetchSuccess()
    }

    interface UiCallback {
        fun showLoading()

        fun showError(message: String?)

        fun showContent()
    }
}
