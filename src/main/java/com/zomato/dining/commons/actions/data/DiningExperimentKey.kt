package com.zomato.dining.commons.actions.data

import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z0
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.library.zomato.jumbo2.pref.PreferenceKey
import com.zomato.commons.events.EventType

class DiningExperimentKey : EventType, z0, k1, PreferenceKey {

    /**
     * The key is the class's canonical name, so every instance, including instance and
     * fallbackInstance, yields the same key.
     */
    override fun getKey(): String =
        DiningExperimentKey::class.java.canonicalName

    override fun zza(): Any {
        val list = m1.a
        return zzoj.b.zza().t().toInt()
    }

    companion object {
        val instance: DiningExperimentKey = DiningExperimentKey()
        val fallbackInstance: DiningExperimentKey = DiningExperimentKey()
    }
}
