package com.library.zomato.jumbo2

import android.content.Context

/**
 * What the app tells Jumbo about the device and the user, and how it hears of the app's life.
 */
interface JumboDeviceInfo {
    val versionCode: String
    val userId: String?
    val uuid: String
    val networkState: String
    val headers: HashMap<String, String>?

    fun onLogin()

    fun onResume()

    fun onLogout()

    fun onPause()

    fun flushEvents()

    fun stop()

    fun start()

    fun close()

    fun clearSession()

    fun ensureInitialized()

    fun refresh()

    fun notifyReady()

    fun reset()

    fun currentContext(): Context?
}
