/*
 * Declares a single no-argument callback for implementers to receive.
 */
package com.zomato.android.zcommons.baseinterface

interface CommonsKitLifecycleListener {
    fun onCommonsKitReady()
}
