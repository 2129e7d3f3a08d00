// Stand-in for a flag group of Google Analytics for Firebase's measurement library
// (play-services-measurement, which no registry serves): `b` supplies the group's flags. No
// flag server is reachable, so every flag stays at its default, off or 0.
package com.google.android.gms.internal.measurement

import com.google.android.gms.measurement.internal.k1

class zzoj : k1 {
    private val flags = Flags()

    override fun zza(): Flags = flags

    class Flags {
        fun c(): Boolean = false
        fun d(): Long = 0L
        fun k(): Boolean = false
        fun m(): Boolean = false
        fun r(): Long = 0L
        fun t(): Long = 0L
        fun I(): Boolean = false
        fun M(): Boolean = false
        fun R(): Boolean = false
        fun zzd(): Boolean = false
        fun zzo(): Boolean = false
    }

    companion object {
        @JvmField
        val b = zzoj()
    }
}
