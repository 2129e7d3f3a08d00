package com.zomato.ui.lib.utils

import org.eclipse.paho.android.service.a_2
import org.eclipse.paho.client.mqttv3.MqttException

/**
 * Runs one of two actions on [payload], chosen by [kind]:
 * 0 invokes a function, any other value triggers an activity check on a paho client.
 */
class DispatchRunnable(@JvmField val payload: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless kind 0 is paired with a Function0
                // payload.
                val action = payload as Function0<*>
                action.invoke()
            }
            else -> {
                val service = payload as a_2
                System.currentTimeMillis()
                val comms = service.a
                // Nothing runs when service.a is null.
                if (comms != null) {
                    val callback = a_2.b()
                    try {
                        comms.i.a(callback)
                    } catch (e: MqttException) {
                        comms.e(e)
                    } catch (e: Exception) {
                        comms.e(e)
                    }
                }
            }
        }
    }
}
