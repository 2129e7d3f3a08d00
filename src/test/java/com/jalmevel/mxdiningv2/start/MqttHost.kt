package com.jalmevel.mxdiningv2.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.zomato.library.locations.address.actions.MqttSessionHolder
import org.eclipse.paho.android.service.MqttService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * What a phone does for the chat's MQTT client and the host does not: runs the app's start-up
 * provider (the process lifecycle the client connects by) and binds Paho's MQTT service when the
 * client asks for it.
 */
object MqttHost {
    fun install(app: Application) {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        // A fresh process holds no MQTT client yet (an earlier test's, made on its app, is dropped) and
        // counts no activity yet (the earlier tests' activities, never stopped, are forgotten).
        MqttSessionHolder.FIRST.disconnect()
        val owner = ProcessLifecycleOwner.get()
        listOf("startedCounter", "resumedCounter").forEach { ProcessLifecycleOwner::class.java.getDeclaredField(it).apply { isAccessible = true }.setInt(owner, 0) }
        listOf("pauseSent", "stopSent").forEach { ProcessLifecycleOwner::class.java.getDeclaredField(it).apply { isAccessible = true }.setBoolean(owner, true) }
        // androidx.startup keeps the app of the first test that started it (MxDiningApp starts it), and
        // its provider attaches the process lifecycle to that app: this one's activities drive it, as
        // in a fresh process.
        ProcessLifecycleInitializer().create(app)
        val service = Robolectric.setupService(MqttService::class.java)
        val intent = Intent().setClassName(app, MqttService::class.java.name)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MqttService::class.java), service.onBind(intent))
    }
}
