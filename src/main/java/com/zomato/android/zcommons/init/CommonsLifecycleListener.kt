/*
 * Lifecycle and flow callbacks that a host implements; CommonsInitializer extends this interface,
 * so every initializer must supply them.
 */
package com.zomato.android.zcommons.init

interface CommonsLifecycleListener {

    fun onStart()

    fun onStop()

    fun onDestroy()

    fun onCreateView()

    fun onRetry()

    fun onSuccess()

    /**
     * The only callback here with a default empty body, so implementers may leave it out.
     */
    fun onBack() {
    }

    fun onFinish()

    fun onCancel()

    fun onDismiss()

    fun onAttach()

    fun onDetach()

    fun onLoad()

    fun onRefresh()

    fun onSelect()

    fun onClose()
}
