package com.library.zomato.commonskit.initializers

import com.zomato.android.zcommons.periodictasks.TaskFilter
import java.util.ArrayList
import java.util.HashMap

interface Communicator {

    fun ensureInitialized()

    fun onLogin()

    fun onLogout()

    fun logEvent(eventName: String?, properties: HashMap<String, Any>?)

    fun getPendingEvents(): ArrayList<out TaskFilter>

    fun flushEvents()

    fun clearSession()

    fun stopServices()
    fun startServices()
}
