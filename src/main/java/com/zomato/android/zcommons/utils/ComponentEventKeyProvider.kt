package com.zomato.android.zcommons.utils

import android.os.RemoteException
import androidx.compose.ui.graphics.vector.ImageVector
import com.google.android.gms.common.api.internal.g_2
import com.google.android.gms.internal.location.g0
import com.google.android.gms.internal.location.k_2
import com.google.android.gms.internal.location.m
import com.google.android.gms.internal.location.x
import com.google.android.gms.internal.location.zzdb
import com.google.android.gms.internal.location.zzdf
import com.google.android.gms.internal.measurement.y8
import com.google.android.gms.internal.measurement.zzpq
import com.google.android.gms.location.e_2
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.f_2
import com.zomato.commons.events.EventType

class ComponentEventKeyProvider : EventType, k1, f_2 {
    companion object {

        var imageVector: ImageVector? = null

        val firstInstance = ComponentEventKeyProvider()

        val secondInstance = ComponentEventKeyProvider()

        val thirdInstance = ComponentEventKeyProvider()

        val fourthInstance = ComponentEventKeyProvider()

        /** Lowercase hexadecimal digits. */
        val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

        /** Returns the value of a single hexadecimal digit in either case. */
        fun hexDigitToInt(c: Char): Int {
            // Examples: 'c' gives 'c' - 'a' + 10 = 12 and 'F' gives 15; any other character throws
            // IllegalArgumentException.
            if (c in '0'..'9') return c - '0'
            val base = when (c) {
                in 'a'..'f' -> 'a'
                in 'A'..'F' -> 'A'
                else -> throw IllegalArgumentException("Unexpected hex digit: $c")
            }
            return c - base + 10
        }
    }

    override fun getKey(): String = ComponentEventKeyProvider::class.java.canonicalName

    /**
     * Removes the listener registered under [listenerKey] and completes [source] with whether one was found,
     * optionally telling the location service about the removal.
     */
    @Throws(RemoteException::class)
    fun unregisterListener(
        client: x,
        listenerKey: g_2.a_2,
        notifyService: Boolean,
        source: TaskCompletionSource<Boolean>
    ) {
        // Removal and completion run under the listener map's own lock, so concurrent changes to
        // client.l0 cannot interleave. A RemoteException from the service calls propagates to the
        // caller.
        synchronized(client.l0) {
            val transport = client.l0.remove(listenerKey) as com.google.android.gms.internal.location.t?
            if (transport == null) {
                // With no listener under that key the task completes with false and the service is
                // not contacted.
                source.b(false)
            } else {
                transport.b.zza().a()
                // When notifying, source is handed to the service call and is not completed here.
                if (notifyService) {
                    if (client.G(e_2.b)) {
                        val service = client.x() as g0
                        service.U0(zzdb(2, null, transport, null, null, null), k_2(true, source))
                    } else {
                        val service = client.x() as g0
                        service.s2(zzdf(2, null, null, transport, null, m(true, source), null))
                    }
                } else {
                    source.b(true)
                }
            }
        }
    }

    override fun d(container: com.google.firebase.components.t): Any? {
        return com.google.mlkit.common.sdkinternal.b_2(container.s(com.google.mlkit.common.sdkinternal.a_2::class.java))
    }

    override fun zza(): Any? {
        m1.a
        return (zzpq.b.a.zza() as y8).zza()
    }
}
