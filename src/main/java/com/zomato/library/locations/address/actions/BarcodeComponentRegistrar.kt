package com.zomato.library.locations.address.actions

import com.google.android.datatransport.Transformer
import com.google.android.gms.internal.measurement.p8
import com.google.android.gms.internal.measurement.zzos
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.firebase.components.f_2
import com.google.firebase.components.t
import com.google.mlkit.vision.barcode.internal.d_2
import com.zomato.commons.events.EventType

public class BarcodeComponentRegistrar : EventType, Transformer<Any?, Any?>, k1<Any?>, f_2<Any> {

    /**
     * Unchecked cast: null passes through as null, while any non-null input other than a ByteArray
     * throws ClassCastException.
     */
    public override fun apply(input: Any?): Any? = input as ByteArray?

    public override fun d(container: t): Any = com.google.mlkit.vision.barcode.internal.c_2(
        container.s(d_2::class.java),
        container.s(com.google.mlkit.common.sdkinternal.d_2::class.java)
    )

    /**
     * The key comes from the class name, so all five instances report the same key.
     */
    public override fun getKey(): String = BarcodeComponentRegistrar::class.java.canonicalName

    public override fun zza(): Any? {
        // Read for its side effect of loading m1.
        val list: List<*> = m1.a
        return (zzos.b.a.zza() as p8).zzb()
    }

    /**
     * The class holds no state, so these instances behave identically and differ only by identity.
     */
    public companion object {

        @JvmField
        public val FIRST = BarcodeComponentRegistrar()

        @JvmField
        public val SECOND = BarcodeComponentRegistrar()

        @JvmField
        public val THIRD = BarcodeComponentRegistrar()

        @JvmField
        public val FOURTH = BarcodeComponentRegistrar()

        @JvmField
        public val FIFTH = BarcodeComponentRegistrar()
    }
}
