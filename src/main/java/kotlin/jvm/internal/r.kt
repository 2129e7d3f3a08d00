/*
 * r implements four callback interfaces with small bodies. Its companion's a(value) decides
 * whether a value counts as saveable. It accepts snapshot states that use one of three recognised
 * policies and hold a passing value, rejects serializable functions, and otherwise accepts
 * instances of the listed classes.
 */
package kotlin.jvm.internal

import android.os.Binder
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import androidx.compose.runtime.c1
import androidx.compose.runtime.d0
import androidx.compose.runtime.n0
import androidx.compose.runtime.snapshots.SnapshotMutableState
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.tasks.f_2
import com.google.android.play.integrity.internal.c0
import com.zomato.ui.atomiclib.utils.rv.ItemSetter
import java.io.Serializable

class r : f_2<Any?, Bundle?>, k1, c0, ItemSetter<Any?> {

    override fun f(o: Any?): Task<Bundle?> {
        val bundle = o as Bundle?
        com.google.android.gms.cloudmessaging.a_2.h
        // A bundle with the "google.messenger" key yields a null result; any other bundle, or
        // null, is passed through.
        return if (bundle != null && bundle.containsKey("google.messenger")) Tasks.forResult(null)
        else Tasks.forResult(bundle)
    }

    override fun setItem(o: Any?) {}

    override fun zza(): Any? {
        m1.a
        return zzpz.b.zza().zze()
    }

    companion object {

        /**
         * Matched with isInstance, so subclasses and implementations of these types also pass.
         */
        @JvmField
        val a = arrayOf<Class<*>>(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java
        )

        @JvmField
        val b = r()

        @JvmField
        val c = r()

        @JvmField
        val d = r()

        @JvmField
        val e = r()

        @JvmStatic
        fun a(value: Any?): Boolean {
            // a snapshot state is saveable when its policy is a known one and its value is saveable
            if (value is SnapshotMutableState<*>) {
                val policy = value.policy
                return if (policy === c1.a
                    || policy === d0.a
                    || policy === n0.a
                ) {
                    val stateValue = value.value
                    // A null state value counts as saveable. A non-null one is checked
                    // recursively, so a state holding a state holding a String passes.
                    if (stateValue != null) a(stateValue) else true
                } else {
                    false
                }
            }

            // serializable functions are not saveable
            if (value is Function<*> && value is Serializable) {
                return false
            }

            // check allowed types
            a.forEach { allowed ->
                if (allowed.isInstance(value)) {
                    return true
                }
            }

            // null fails every isInstance check, so a bare null is rejected here, unlike a null
            // inside a state.
            return false
        }
    }
}
