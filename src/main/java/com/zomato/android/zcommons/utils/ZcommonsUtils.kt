/*
 * Gathers unrelated helpers in one companion object: in-app update selection built on
 * version-string parsing, OkHttp header checks, duration and time-part formatting, reflection and
 * progression arithmetic, coroutine helpers, precondition checks and forwarding of payment
 * tracking calls. Most helpers stand alone; getUpdateType calls parseVersionCode, toSegment calls
 * isUndefined and checkNotNull calls checkProvidesResult. The file-wide suppression lets the code
 * reach library members that are not normally visible, such as the header builder's namesAndValues
 * list.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.zomato.android.zcommons.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.os.Build
import android.view.View

import androidx.compose.ui.graphics.vector.ImageVector

import com.application.zomato.partner.dining.R
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.mlkit.common.internal.model.zzg
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.zomato.appupdate.network.data.InAppUpdateType
import com.zomato.appupdate.network.data.PlatformAppUpdateConfig
import com.zomato.commons.ZLatLng
import com.zomato.commons.events.EventType
import com.zomato.commons.helpers.NullSafeUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.LocationFetchListener
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.utils.rv.data.PagingConfig

import java.util.Locale
import java.util.logging.Logger

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.SegmentOrClosed

import okhttp3.Headers
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.isSensitiveHeader

import org.apache.commons.lang3.Validate

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsTracker

class ZcommonsUtils : EventType, LocationFetchListener, k1, ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        // Builds a new zzg around the container's MlKitContext on each call, so nothing is cached
        // here.
        return zzg(
            container.get(MlKitContext::class.java)
        )
    }

    /**
     * The location callbacks have empty bodies, so fetch events sent to this object are dropped.
     */
    override fun onLocationFetchFailed() {}

    override fun onLocationFetchCancelled() {}

    override fun onLocationFetchStarted() {}

    override fun onLocationFetched(location: ZLatLng) {}

    /**
     * A top-level class has a canonical name, so the !! cannot throw here.
     */
    override fun getKey(): String = ZcommonsUtils::class.java.canonicalName!!

    override fun zza(): Any {
        m1.a
        return zzoj.b.zza().zzo()
    }

    companion object {
        @JvmField
        var cachedImageVector: ImageVector? = null

        /**
         * INSTANCE, DEFAULT and SHARED are three separately constructed objects, not one shared
         * reference.
         */
        @JvmField
        val INSTANCE = ZcommonsUtils()

        @JvmField
        val DEFAULT = ZcommonsUtils()

        @JvmField
        val SHARED = ZcommonsUtils()

        /**
         * True when any one edge lies on the facing edge of the other; only those coordinates are
         * compared, so right 10 against left 10 counts at any vertical offset.
         */
        fun Rect.areRectsAdjacent(rectanglePwhere: Rect): Boolean =
            (right == rectanglePwhere.left ||
                    top == rectanglePwhere.bottom ||
                    left == rectanglePwhere.right ||
                    bottom == rectanglePwhere.top)

        /**
         * Wraps the value in SegmentOrClosed and reports whether that wrapper treats it as closed.
         */
        fun isUndefined(value: Any?): Boolean = SegmentOrClosed<Nothing>(value).isClosed

        /**
         * Lowercasing with Locale.ENGLISH keeps the comparison independent of the device locale.
         */
        fun isLgeOrSamsung(): Boolean =
            Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "lge" ||
                    Build.MANUFACTURER.lowercase(Locale.ENGLISH) == "samsung"

        fun Array<Any?>.fillWithNulls(
            fromIndex: Int,
            toIndex: Int
        ) {
            // fromIndex is inclusive and toIndex exclusive; an empty range does nothing.
            for (index in fromIndex..<toIndex) {
                this[index] = null
            }
        }

        fun View.setToolbarBackDescription() {
            contentDescription = AtomicLibInit.getString(R.string.accessibility_toolbar_back)
        }

        fun setViewDescription(view: View, string: String?) {
            view.contentDescription = string
        }

        fun String.parseVersionCode(): Int? {
            val parts = split(".")
            val majorVersion = parts.getOrNull(0)?.toIntOrNull() ?: return null
            val minorVersion = parts.getOrNull(1)?.toIntOrNull() ?: return null
            val midVersion = parts.getOrNull(2)?.toIntOrNull() ?: return null
            val patchVersion = parts.getOrNull(3)?.toIntOrNull() ?: 0
            // Version codes count up from a fixed base value
            return 1710000000 + (majorVersion * 1000) + (minorVersion * 100) + (midVersion * 10) + patchVersion
        }

        fun trackEvent(
            tracker: PaymentsTracker,
            eventName: String,
            eventDesc: String? = null,
            metaData: String? = null,
            logMetaData: String? = null,
            dimensionData: String? = null,
        ) {
            (tracker.trackingMethod)?.invoke(
                eventName,
                eventDesc,
                metaData,
                logMetaData,
                dimensionData,
                PaymentsSdk.globalServiceType,
                "4.3.3",
                PaymentsSdk.configInteger,
            )
        }

        /**
         * The tracker may be null, and then the call does nothing.
         */
        fun trackException(
            tracker: PaymentsTracker?,
            exception: Exception,
            errorDescription: String?,
        ) {
            (tracker?.exceptionTrackingMethod)?.invoke(
                exception,
                errorDescription,
                PaymentsSdk.globalServiceType,
                "4.3.3",
            )
        }

        /** Converts [bits], read as an unsigned 64-bit value, to a Double. */
        fun bitsToDouble(bits: Long): Double =
            (bits ushr 11).toDouble() * 2048 + (bits and 0x7ffL)

        /**
         * Any Exception from the reflective lookup or the call is swallowed, leaving the receiver
         * unchanged; Errors still propagate.
         */
        fun Throwable.addSuppressedSafely(e: Throwable) {
            try {
                Throwable::class.java
                    .getDeclaredMethod("addSuppressed", Throwable::class.java)
                    .invoke(this, e)
            } catch (ignored: Exception) {
            }
        }

        /** Checks that [value] holds only characters allowed in a header value. */
        fun validateHeaderValue(
            value: String,
            name: String,
        ) {
            // Only tab and ASCII space through tilde pass; a newline at index 1 reports
            // "Unexpected char 0x0a at 1", and the value is left out of the message when
            // isSensitiveHeader flags the name.
            for (i in value.indices) {
                val c = value[i]
                require(
                    c == '\t' ||
                            c.code in ' '.code..'~'.code,
                ) {
                    "Unexpected char 0x${
                        c.code.toString(16).padStart(2, '0')
                    } at $i in $name value" +
                            if (isSensitiveHeader(name)) "" else ": $value"
                }
            }
        }

        fun Logger.logTaskMessage(
            task: Task,
            queue: TaskQueue,
            message: String,
        ) {
            // Logs at FINE level, padding the message to 22 characters so the task names line up.
            fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
        }

        internal fun createArray(capacity: Int): Array<Any?> {
            // Zero gives an empty array; any larger size gives an array of null slots.
            if (capacity < 0) throw IllegalArgumentException("capacity must be non-negative.")
            return arrayOfNulls(capacity)
        }

        internal fun ReceiveChannel<*>.closeChannel(cause: Throwable?) {
            // A null cause cancels with no reason, a CancellationException is passed on as it is,
            // and any other cause is wrapped in a new CancellationException.
            val reason =
                cause?.let {
                    (it as? CancellationException)
                        ?: CancellationException(
                            "Channel was consumed, consumer had failed",
                            it,
                        )
                }
            cancel(reason)
        }

        internal fun checkState(
            condition: Boolean,
            format: String,
            vararg args: Any?,
        ) {
            // String.format runs only when the condition is false.
            if (!condition) {
                throw IllegalStateException(String.format(format, *args))
            }
        }

        fun checkFieldSet(
            fieldType: Class<*>,
            instance: Any?,
        ) {
            // Failure throws IllegalStateException naming the field type's canonical name.
            check(instance != null) { "${fieldType.canonicalName} must be set" }
        }

        /**
         * Checks run in order and the first match wins, so immediate rules always outrank flexible
         * ones; null means no update is asked for.
         */
        internal fun getUpdateType(
            config: PlatformAppUpdateConfig,
            versionCode: Int,
        ): InAppUpdateType? {
            // 1. Check if applicable versions in immediate updates
            val immediateApplicable = config.immediateUpdateConfig?.applicableVersions
                .takeUnless { NullSafeUtils.isNullOrEmpty(it) }
            // Null or empty lists skip this check and unparsable entries are dropped: ["1.2.3"]
            // becomes [1710001230], which matches that versionCode.
            if (
                immediateApplicable != null &&
                versionCode in immediateApplicable.mapNotNull { it.parseVersionCode() }
            ) {
                return InAppUpdateType.IMMEDIATE
            }

            // 2. Check if updates are enforced from a particular version in immediate updates
            if (
                config.immediateUpdateConfig?.stableVersion
                    ?.parseVersionCode()
                    ?.let { versionCode < it } == true
            ) {
                // Reached when the build is older than stableVersion: "2.0.0" parses to
                // 1710002000, which is above versionCode 1710001500; a missing or unparsable
                // stableVersion fails the test.
                return InAppUpdateType.IMMEDIATE
            }

            // 3. Check if applicable versions in flexible updates
            val flexibleApplicable = config.flexibleUpdateConfig?.applicableVersions
                .takeUnless { NullSafeUtils.isNullOrEmpty(it) }
            if (
                flexibleApplicable != null &&
                versionCode in flexibleApplicable.mapNotNull { it.parseVersionCode() }
            ) {
                return InAppUpdateType.FLEXIBLE
            }

            // 4. Check if updates are enforced from a particular version in flexible updates
            if (
                config.flexibleUpdateConfig?.stableVersion
                    ?.parseVersionCode()
                    ?.let { versionCode < it } == true
            ) {
                return InAppUpdateType.FLEXIBLE
            }

            return null
        }

        /**
         * Passes only for a non-null throwable that is neither a RuntimeException nor an Error;
         * otherwise Validate.isTrue throws IllegalArgumentException.
         */
        fun validateCheckedException(t: Throwable?) {
            Validate.isTrue(
                t != null && t !is RuntimeException && t !is Error,
                "Not a checked exception: $t",
            )
        }

        /**
         * Reads the receiver as nanoseconds and uses the smallest unit whose rounded figure stays
         * below 1000, rounding half away from zero and right-aligning to six characters: 1_234_567
         * gives (1_234_567 + 500_000) / 1_000_000 = 1, shown as "  1 ms"; 999_499 stays "999 µs"
         * but 999_500 becomes "  1 ms".
         */
        fun Long.formatDuration(): String =
            when {
                this <= -999_500_000L ->
                    ((this - 500_000_000) / 1_000_000_000).toString() + " s "
                this <= -999_500L ->
                    ((this - 500_000) / 1_000_000).toString() + " ms"
                this <= 0L ->
                    ((this - 500) / 1_000).toString() + " \u00b5s"
                this < 999_500L ->
                    ((this + 500) / 1_000).toString() + " \u00b5s"
                this < 999_500_000L ->
                    ((this + 500_000) / 1_000_000).toString() + " ms"
                else ->
                    ((this + 500_000_000) / 1_000_000_000).toString() + " s "
            }.let { String.format("%6s", it) }

        /**
         * mod keeps the hour remainder non-negative: 3725 leaves 125, so 2 minutes, and -60 leaves
         * 3540, so 59.
         */
        fun Long.getMinutesPart(): Long =
            (mod(3600L).toInt() / 60).toLong()

        /**
         * From the same remainder, 3725 gives 125 mod 60 = 5 seconds.
         */
        fun Long.getSecondsPart(): Long =
            mod(3600L).toInt().mod(60).toLong()

        @JvmStatic
        fun checkProvidesResult(instance: Any?) {
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        @JvmStatic
        fun checkProvidesResultAlt(instance: Any?) {
            // Behaves exactly like checkProvidesResult.
            if (instance == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /** The app's service providers' name for [checkProvidesResult]. */
        @JvmStatic
        fun checkNotNull(instance: Any?) = checkProvidesResult(instance)

        /** A required fragment argument is absent. */
        fun throwMissingArgument(): Nothing = throw IllegalStateException("Required argument is missing")

        /** A screen this app does not hold. */
        fun notImplemented(): Nothing = throw NotImplementedError()

        /**
         * The Activity branch must stay before the ContextWrapper branch, because an Activity is
         * itself a ContextWrapper; other wrappers are unwrapped through baseContext until an
         * Activity is found or the chain ends in null.
         */
        @JvmStatic
        fun findActivity(context: Context?): Activity? =
            when (context) {
                null -> null
                is Activity -> context
                is ContextWrapper -> findActivity(context.baseContext)
                else -> null
            }

        fun Headers.Builder.addTrimmedHeader(
            name: String,
            value: String,
        ) {
            (this.namesAndValues).also { headerStrings ->
                headerStrings.add(name)
                // Only the value is trimmed, and neither part is validated here; the name and the
                // value go in as consecutive entries.
                headerStrings.add(value.trim())
            }
        }

        /**
         * Matching is exact, so a null or unknown type, or one with different casing such as
         * "Dash", gives 0.
         */
        fun indicatorTypeToInt(config: PagingConfig): Int =
            when (config.indicatorType) {
                "dash" -> 1
                "dash_long" -> 2
                "scrollable_bar" -> 3
                else -> 0
            }

        /**
         * A KClass that is not a ClassBasedDeclarationContainer fails with ClassCastException.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> KClass<T>.toJavaClass(): Class<T> =
            (this as ClassBasedDeclarationContainer).jClass as Class<T>

        /**
         * Int::class has the primitive int as its java class, so it maps to java.lang.Integer;
         * non-primitive classes come back unchanged.
         */
        internal fun <T : Any> KClass<T>.toWrapperClass(): Class<*> {
            val originalClass = java
            return if (originalClass.isPrimitive) {
                when (originalClass.name) {
                    "boolean" -> Boolean::class.javaObjectType
                    "byte" -> Byte::class.javaObjectType
                    "short" -> Short::class.javaObjectType
                    "int" -> Int::class.javaObjectType
                    "long" -> Long::class.javaObjectType
                    "char" -> Char::class.javaObjectType
                    "float" -> Float::class.javaObjectType
                    "double" -> Double::class.javaObjectType
                    "void" -> Void::class.javaObjectType
                    else -> originalClass
                }
            } else {
                originalClass
            }
        }

        fun getProgressionLastElement(
            start: Int,
            end: Int,
            step: Int,
        ): Int =
            when {
                // With start 0, end 10 and step 3: 10.mod(3) = 1 and 0.mod(3) = 0, so the result
                // is 10 - 1 = 9, the last of 0, 3, 6, 9; an empty progression returns end.
                step > 0 -> if (start >= end) end else end - (end.mod(step) - start.mod(step)).mod(step)
                // Mirrors the positive case with -step: start 10, end 0 and step -3 give 0 + (1 -
                // 0) = 1, the last of 10, 7, 4, 1.
                step < 0 -> if (start <= end) end else end + (start.mod(-step) - end.mod(-step)).mod(-step)
                else -> throw IllegalArgumentException("Step is zero.")
            }

        @Suppress("UNCHECKED_CAST")
        internal fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
            // Only a dispatched continuation can hold a reusable one
            if (delegate !is DispatchedContinuation<T>) {
                // A delegate that is not dispatched always gets a new instance, with 1 rather than
                // 2 as the second argument.
                return CancellableContinuationImpl(delegate, 1)
            }
            // Claims the reusable one and resets its decision and state; one that cannot be reset
            // is detached and a fresh instance is returned instead.
            return delegate.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
                ?: CancellableContinuationImpl(delegate, 2)
        }

        internal fun toSegment(value: Any?): Segment<*> {
            // The closed marker is the one tested by isUndefined.
            if (isUndefined(value)) {
                throw IllegalStateException("Does not contain segment")
            }
            // A value that is not a Segment throws ClassCastException here.
            return value as Segment<*>
        }

        /** Checks that [name] is a non-empty header name of visible ASCII characters. */
        fun validateHeaderName(name: String) {
            // Each character must lie between '!' and '~', so space, tab and non-ASCII characters
            // fail; "X Y" fails at index 1 with 0x20.
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                require(c.code in '!'.code..'~'.code) {
                    "Unexpected char 0x${
                        c.code.toString(16).padStart(2, '0')
                    } at $i in header name: $name"
                }
            }
        }

    }
}
