package com.jalmevel.mxdiningv2.start

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bumptech.glide.request.target.ViewTarget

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
}
