package com.zomato.ui.lib.utils

/**
 * Runs [payload] later, as [kind] says: 0 invokes it as a function (`() -> Unit`); any other kind
 * runs it as a Runnable. A payload of another type does nothing.
 */
class DispatchRunnable(@JvmField val payload: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (payload as? Function0<*>)?.invoke()
            else -> (payload as? Runnable)?.run()
        }
    }
}
