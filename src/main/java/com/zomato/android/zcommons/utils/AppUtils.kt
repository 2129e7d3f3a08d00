package com.zomato.android.zcommons.utils

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect
import androidx.compose.foundation.AndroidOverscrollKt
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.OverscrollConfiguration
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.internal.ObjectConstructor
import com.zomato.commons.events.EventType
import java.io.IOException
import java.util.concurrent.ConcurrentSkipListMap

/**
 * AppUtils holds no state, so INSTANCE, DEFAULT and SHARED behave identically.
 */
class AppUtils : EventType, Continuation<Bundle, Bundle>, k1, ObjectConstructor<Any> {

    override fun construct(): Any {
        // Each call returns a new, empty sorted map. Keys without a comparator must be mutually
        // Comparable.
        return ConcurrentSkipListMap<Any, Any>()
    }

    @Throws(IOException::class)
    override fun then(task: Task<Bundle>): Bundle? {
        // A successful task's result is returned even when it is null.
        if (task.isSuccessful) {
            return task.result
        }
        if (Log.isLoggable("Rpc", 3)) {
            val length = task.exception.toString().length
            StringBuilder(length + 22)
        }
        // Any failure or cancellation becomes this IOException. A cancelled task has no exception,
        // so the cause is then null.
        throw IOException("SERVICE_NOT_AVAILABLE", task.exception)
    }

    override fun getKey(): String {
        // Every instance reports the same key.
        return AppUtils::class.java.canonicalName
    }

    override fun zza(): Any {
        return zzpz.b.zza().zzb().toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val DEFAULT = AppUtils()

        @JvmField
        val SHARED = AppUtils()

        @JvmStatic
        fun rememberFlingBehavior(composer: Composer): androidx.compose.foundation.gestures.a_2 {
            // Every startReplaceableGroup must be closed by a matching endReplaceableGroup in
            // reverse order, or composition slots misalign.
            composer.startReplaceableGroup(1107739818)
            composer.startReplaceableGroup(-903108490)
            val density: Density = composer.consume(LocalDensity)
            val densityValue: Any = density.density
            composer.startReplaceableGroup(-3686930)
            val densityChanged = composer.changed(densityValue)
            var decaySpec = composer.rememberedValue()
            // Composer.Empty marks the first composition. The decay spec is then rebuilt only when
            // density changes.
            if (densityChanged || decaySpec === Composer.Empty) {
                decaySpec = androidx.compose.animation.core.p<Float>(androidx.compose.animation.q(density))
                composer.updateRememberedValue(decaySpec)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val decay = decaySpec as androidx.compose.animation.core.o<Float>
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(1157296644)
            val decayChanged = composer.changed(decay)
            var flingBehavior = composer.rememberedValue()
            // A new decay object forces a new fling behavior, so a density change cascades through
            // both.
            if (decayChanged || flingBehavior === Composer.Empty) {
                flingBehavior = androidx.compose.foundation.gestures.a_2(decay)
                composer.updateRememberedValue(flingBehavior)
            }
            composer.endReplaceableGroup()
            val result = flingBehavior as androidx.compose.foundation.gestures.a_2
            composer.endReplaceableGroup()
            return result
        }

        // Walks the context wrappers up to the Application and resolves the entry point from it.
        @JvmStatic
        fun fromApplication(context: Context, entryPoint: Class<*>): Any? {
            val applicationContext = context.applicationContext
            val application: Application
            if (applicationContext is Application) {
                application = applicationContext
            } else {
                var current: Context? = applicationContext
                do {
                    // A context that is not a ContextWrapper ends the walk, and this throws
                    // instead of returning null.
                    if (current !is ContextWrapper) {
                        throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
                    }
                    current = current.baseContext
                } while (current !is Application)
                application = current as Application
            }
            return dagger.hilt.EntryPoints.get(application, entryPoint)
        }

        @JvmStatic
        fun rememberOverscrollEffect(composer: Composer): OverscrollEffect {
            composer.startReplaceableGroup(1809802212)
            composer.startReplaceableGroup(-81138291)
            val context: Context = composer.consume(LocalContext)
            val config: OverscrollConfiguration? = composer.consume(LocalOverscrollConfiguration)
            composer.startReplaceableGroup(511388516)
            // A non-short-circuit or keeps both changed() calls running on every composition,
            // which keeps their slots aligned.
            val changed = composer.changed(context) or composer.changed(config)
            var effect = composer.rememberedValue()
            if (changed || effect === Composer.Empty) {
                // Without an overscroll configuration, the shared AndroidOverscrollKt.a is used
                // instead of an edge effect.
                effect = if (config != null) {
                    AndroidEdgeEffectOverscrollEffect(context, config)
                } else {
                    AndroidOverscrollKt.a
                }
                composer.updateRememberedValue(effect)
            }
            composer.endReplaceableGroup()
            val result = effect as OverscrollEffect
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return result
        }
    }
}
