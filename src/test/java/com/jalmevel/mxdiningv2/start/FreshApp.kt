package com.jalmevel.mxdiningv2.start

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bumptech.glide.request.target.ViewTarget
import com.zomato.android.zcommons.aerobar.AeroBarCacheHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.library.locations.ZomatoLocationManager
import com.zomato.commons.network.NetworkClients

/**
 * The app tests share one JVM: Glide keeps in a static that an image was loaded, after which the
 * next test's MxDiningApp start-up may not set its view tag id. After each test this forgets it, so
 * the next app starts as on a fresh process.
 */
object FreshApp {
    fun forgetImageLoads() {
        ViewTarget::class.java.getDeclaredField("isTagUsedAtLeastOnce").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * WorkManager keeps its instance in statics, bound to the app of the first test that started it
     * (androidx.startup keeps that it did); this starts one for [app], as a fresh process would.
     * Robolectric leaves the app's process name unset, where a device names it after the package:
     * WorkManager runs work only in the app's default process.
     */
    fun startWorkManager(app: Context) {
        app.applicationInfo.processName = app.packageName
        val impl = Class.forName("androidx.work.impl.WorkManagerImpl")
        listOf("sDelegatedInstance", "sDefaultInstance").forEach { impl.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    /**
     * The app's HTTP clients stay in statics, each with its pool of kept-alive connections, while each
     * test class starts its own stand-in server on the same port: a pooled connection to an earlier
     * class's server is dead, OkHttp reuses one idle under 10 s unchecked, and the app's clients do not
     * retry it. This drops the pooled connections of every client, the chat's upload client (its
     * third-party client, with a pool of its own) included.
     */
    fun dropOldConnections() = with(NetworkClients) {
        (pinningClients.values + nonPinningClients.values + secondaryClients.values).forEach { it.connectionPool.evictAll() }
    }

    /**
     * The app started again, as far as its location goes: a new process shows no aero bar yet, reads
     * the bars' cool-downs from the preferences and runs ZomatoLocationManager's set-up, which the
     * JVM ran once already (it is the object's static initializer). This runs the set-up of a fresh
     * copy of that class, loaded anew over the app's other classes: it reads the location kept and
     * fetches its city's bars, as the next start does.
     */
    fun startLocationSetUpAgain() {
        AeroBarManager.getAeroBarDataList().forEach { AeroBarManager.removeAeroBar(it) }
        AeroBarCacheHelper.populateCacheBlocking()
        val name = ZomatoLocationManager::class.java.name
        val appClasses = ZomatoLocationManager::class.java.classLoader!!
        val nextProcess = object : ClassLoader(appClasses) {
            override fun loadClass(className: String, resolve: Boolean): Class<*> =
                if (className != name) super.loadClass(className, resolve)
                else findLoadedClass(name) ?: appClasses.getResourceAsStream(name.replace('.', '/') + ".class")!!
                    .use { it.readBytes() }.let { defineClass(name, it, 0, it.size) }
        }
        Class.forName(name, true, nextProcess)
    }
}
