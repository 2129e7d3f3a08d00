/*
 * Keeps one MQTT client in the companion, shared by every instance, and shuts it down on request.
 * disconnect locks on the companion, so concurrent calls run one at a time, and @Volatile lets
 * other threads see the cleared reference.
 */
package com.zomato.library.locations.address.actions

import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.zomato.commons.events.EventType
import com.zomato.mqtt.ZMqttClient

class MqttSessionHolder : EventType, k1 {
    override fun getKey(): String = MqttSessionHolder::class.java.canonicalName!!

    // Tears down the current client, if any, and forgets it.
    fun disconnect() {
        synchronized(Companion) {
            val current = client
            if (current != null) {
                // Disconnect runs later on the client's handler. Any queued connect task is
                // removed so it cannot reconnect afterwards.
                current.handler.post(current.disconnectRunnable)
                current.handler.removeCallbacks(current.connectRunnable)
                current.networkConnectivityObserver.unregister()
                current.listener = null
                current.suspended = true
            }
            client = null
        }
    }

    override fun zza(): Any? {
        // Read for its side effect of loading m1.
        val list: List<*> = m1.a
        return zzoj.b.zza().zzd()
    }

    companion object {

        @Volatile
        var client: ZMqttClient? = null

        @JvmField
        val FIRST = MqttSessionHolder()

        @JvmField
        val SECOND = MqttSessionHolder()
    }
}
