/*
 * EventType keyed by the class's canonical name, so its two prebuilt instances share one key. It
 * also implements k1 through zza. The companion holds a lateinit communicator and a bitmask test
 * on a MotionEvent's source.
 */
package com.zomato.android.zcommons.utils

import android.view.MotionEvent
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.library.zomato.commonskit.initializers.Communicator
import com.zomato.commons.events.EventType

class MeasurementEventKeyProvider : EventType, k1 {
    companion object {

        /**
         * It must be assigned before the first read, or Kotlin throws
         * UninitializedPropertyAccessException.
         */
        lateinit var communicator: Communicator

        val primaryInstance = MeasurementEventKeyProvider()

        val secondaryInstance = MeasurementEventKeyProvider()

        fun isFromSource(
            event: MotionEvent,
            source: Int
        ): Boolean = event.source and source == source
    }

    override fun getKey(): String = MeasurementEventKeyProvider::class.java.canonicalName

    override fun zza(): Any? {
        m1.a
        return zzoj.b.zza().d().toInt()
    }
}
