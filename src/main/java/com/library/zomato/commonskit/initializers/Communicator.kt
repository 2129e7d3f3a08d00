package com.library.zomato.commonskit.initializers

import java.util.ArrayList
import java.util.HashMap

interface Communicator {

    fun ensureInitialized()

    fun onLogin()

    fun onLogout()

    fun logEvent(eventName: String, properties: HashMap<String, Any>)

    fun getPendingEvents(): ArrayList<String>

    fun flushEvents()

    fun clearSession()

    fun stopServices()
    fun startServices()
}
