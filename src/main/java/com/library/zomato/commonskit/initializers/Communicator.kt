package com.library.zomato.commonskit.initializers

import com.google.android.gms.common.api.internal.AppCommunicatorHolder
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

    /** The network client the kits' own requests go out under. */
    val clientName: String
        get() = "MxDining"

    /** The host app's package, which names the kits' broadcasts. */
    val packageName: String
        get() = AppCommunicatorHolder.getInstance().context?.packageName ?: ""

    /** The app type the kits' requests report; none unless the host app names one. */
    fun getAppType(): String = ""

    /** A kit's click action that no listener took: the host app has nothing more to run. */
    fun onUnhandledClickAction() {}
}
