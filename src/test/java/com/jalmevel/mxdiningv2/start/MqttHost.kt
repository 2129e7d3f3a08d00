package com.jalmevel.mxdiningv2.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.InitializationProvider
import com.zomato.library.locations.address.actions.MqttSessionHolder
import org.eclipse.paho.android.service.MqttAndroidClient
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

    /**
     * At a test's end: disconnects the chat's client, as its screens do, then lets go of every Paho
     * client of the test (its broadcast receiver and service binding, as the app's closeClient does)
     * and runs what is left on the main looper. A client's answers come from Paho's threads as local
     * broadcasts posted to the main looper; one that came after the test (a disconnect's, whose
     * closeClient unbinds from the test's app) ran while the next test set Robolectric up, and failed it.
     */
    fun closeClients(app: Application) {
        MqttSessionHolder.FIRST.disconnect()
        shadowOf(Looper.getMainLooper()).idle()
        val receivers = LocalBroadcastManager::class.java.getDeclaredField("mReceivers").apply { isAccessible = true }
            .get(LocalBroadcastManager.getInstance(app)) as Map<*, *>
        synchronized(receivers) { receivers.keys.filterIsInstance<MqttAndroidClient>() }.forEach { it.unregisterResources() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
