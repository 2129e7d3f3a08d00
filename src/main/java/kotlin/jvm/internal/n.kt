/*
 * Groups unrelated static helpers in n's companion; each works on its own arguments. The flow
 * helpers wrap or fuse a flow: a zero-capacity buffer, a context change, a distinct filter, and a
 * check before collecting. w runs a suspend block on the current thread with thread-context
 * elements installed, and restores them in finally. The random helpers draw from inclusive Int and
 * Long ranges without overflowing the exclusive upper bound. Others map primitive classes to
 * wrappers, locate a byte's segment, grow a one-or-many accumulator, check and copy OkHttp
 * responses, fade a view, show a toast, and read a package version.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlin.jvm.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.application.zomato.partner.dining.R
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.zomato.android.zmediakit.photos.photos.view.CameraActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.tracking.ChatJumboEventMetadata
import com.zomato.chatsdk.chatcorekit.utils.ChatSdkManager
import com.zomato.reviewsFeed.feed.models.FeedCommunicatorHolder
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.init.AtomicLibInit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.random.Random
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DispatcherExecutor
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.DistinctFlowImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.FlowKt__DistinctKt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl
import kotlinx.coroutines.flow.internal.FusibleFlow
import kotlinx.coroutines.flow.j0
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import okhttp3.Response
import okio.SegmentedByteString
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

class n : k1 {

    override fun zza(): Any? {
        m1.a
        return zzoj.b.zza().I()
    }

    companion object {
        /**
         * Sends a tracking event carrying the package name, wallet type and order id from data,
         * plus msg, and then closes the activity.
         */
        @JvmStatic
        fun l(data: WalletInvokeFlowData, activity: PaymentsActivity, msg: String?) {
            ReviewsFeedUtils.trackEvent(
                "SDKPaytmInvokeFlowIntentFailed",
                data.packageName,
                data.walletType,
                data.orderId,
                msg
            )
            // Skips finish when the activity is already finishing or destroyed, so repeated calls
            // do not finish it twice.
            if (!activity.isFinishing && !activity.isDestroyed)
                activity.finish()
        }

        @JvmStatic
        fun i(context: Context): String? {
            // Reads versionName for a fixed package name. Any failure gives null instead of
            // propagating, such as PackageManager.NameNotFoundException when that package is not
            // installed.
            return try {
                val pm: PackageManager = context.packageManager
                val info: PackageInfo = pm.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES)
                info.versionName
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun h(executor: Executor): CoroutineDispatcher {
            // Reuses the dispatcher held by an executor that came from a dispatcher, so converting
            // back and forth does not stack wrappers. Any other executor gets a new
            // ExecutorCoroutineDispatcherImpl.
            return (executor as? DispatcherExecutor)?.dispatcher ?: ExecutorCoroutineDispatcherImpl(executor)
        }

        /**
         * Runs [block] in [context] without dispatching, with the context's thread elements
         * installed for the duration of the call.
         */
        @JvmStatic
        suspend fun w(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: suspend (Any?) -> Any?
        ): Any? = suspendCoroutineUninterceptedOrReturn { frame ->
            val oldState = updateThreadContext(context, countOrElement)
            // updateThreadContext runs before the try, so finally always has the returned state to
            // restore, even when starting the block throws.
            try {
                val stackFrame = kotlinx.coroutines.flow.internal.l_2(frame, context)
                // The block starts immediately on this thread. If it suspends, the call returns
                // COROUTINE_SUSPENDED, which suspendCoroutineUninterceptedOrReturn passes up; the
                // thread context is restored on this thread either way.
                block.startCoroutineUninterceptedOrReturn(value, stackFrame)
            } finally {
                restoreThreadContext(context, oldState)
            }
        }

        @JvmStatic
        suspend fun <T> e(flow: Flow<T>, collector: FlowCollector<T>) {
            // The check comes before collect, so for a collector of this type the flow is never
            // started and the throwable held in its a field is thrown.
            if (collector is j0) throw collector.a
            flow.collect(collector)
        }

        @JvmStatic
        fun x(cls: Class<*>): Class<*> {
            // Maps each of the eight primitive classes and Void.TYPE to its boxed class, e.g.
            // int.class to Integer.class. Reference classes, wrappers included, come back
            // unchanged.
            when (cls) {
                Boolean::class.javaPrimitiveType -> return Boolean::class.javaObjectType
                Char::class.javaPrimitiveType -> return Char::class.javaObjectType
                Byte::class.javaPrimitiveType -> return Byte::class.javaObjectType
                Short::class.javaPrimitiveType -> return Short::class.javaObjectType
                Int::class.javaPrimitiveType -> return Int::class.javaObjectType
                Float::class.javaPrimitiveType -> return Float::class.javaObjectType
                Long::class.javaPrimitiveType -> return Long::class.javaObjectType
                Double::class.javaPrimitiveType -> return Double::class.javaObjectType
                Void.TYPE -> return Void::class.java
            }
            return cls
        }

        @JvmStatic
        fun <T> b(flow: Flow<T>): Flow<T> {
            val overflow = BufferOverflow.SUSPEND
            // Capacity 0 with SUSPEND is a rendezvous: the emitter suspends until the collector
            // takes each value. A FusibleFlow folds these settings into its own operator instead
            // of adding another channel stage.
            return if (flow is FusibleFlow<T>) flow.fuse(capacity = 0, onBufferOverflow = overflow)
            else ChannelFlowOperatorImpl(flow, capacity = 0, onBufferOverflow = overflow)
        }

        @JvmStatic
        fun m(d: Random.Default, range: IntRange): Int {
            if (range.isEmpty()) {
                // An empty range such as 5..4 has no value to return, so it fails with
                // IllegalArgumentException.
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            val start = range.first
            val end = range.last

            // The full Int range falls through to plain nextInt(), which covers every Int.
            return when {
                // nextInt's upper bound is exclusive, so end + 1 is passed; e.g. 1..6 calls
                // nextInt(1, 7).
                end < Int.MAX_VALUE -> d.nextInt(start, end + 1)
                // When end is Int.MAX_VALUE, end + 1 would overflow, so the bounds shift down by
                // one: 5..MAX_VALUE draws nextInt(4, MAX_VALUE) and adds 1.
                start > Int.MIN_VALUE -> d.nextInt(start - 1, end) + 1
                else -> d.nextInt()
            }
        }

        @JvmStatic
        fun <T> d(flow: Flow<T>): Flow<T> {
            // A StateFlow already never emits two equal values in a row, so it is returned as is.
            if (flow is StateFlow<*>) return flow
            val keySelector = FlowKt__DistinctKt.a
            val areEquivalent = FlowKt__DistinctKt.b
            // The key selector and equivalence are compared by identity, so an existing wrapper
            // with the same pair is reused instead of being nested.
            if (flow is DistinctFlowImpl<*> && flow.keySelector === keySelector && flow.areEquivalent === areEquivalent) {
                return flow
            }
            return DistinctFlowImpl(flow, keySelector, areEquivalent)
        }

        @JvmStatic
        fun n(d: Random.Default, range: LongRange): Long {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            val start = range.first
            val end = range.last

            // Same shifting as the Int version: end + 1 is used only when it cannot overflow,
            // otherwise start - 1 with 1 added back, and nextLong() covers the full Long range.
            return when {
                end < Long.MAX_VALUE -> d.nextLong(start, end + 1)
                start > Long.MIN_VALUE -> d.nextLong(start - 1, end) + 1
                else -> d.nextLong()
            }
        }

        /**
         * The message uses half-open notation; e.g. a(5, 5) gives "Random range is empty: [5,
         * 5).".
         */
        @JvmStatic
        fun a(from: Number, until: Number): String =
            "Random range is empty: [$from, $until)."

        /**
         * Sets the visibility of the view with a fade transition on its parent.
         * @param shouldShowView visibility to apply, such as View.VISIBLE or View.GONE
         */
        @JvmStatic
        fun View.f(shouldShowView: Int) {
            this.apply {
                // The fade lasts 400 ms and animates only this view.
                val transition = Fade().apply {
                    duration = 400
                    addTarget(this@f)
                }
                // beginDelayedTransition must run before the visibility change so it records the
                // starting state. The cast throws if the parent is null or is not a ViewGroup.
                TransitionManager.beginDelayedTransition(parent as ViewGroup, transition)
                visibility = shouldShowView
            }
        }

        @JvmStatic
        fun <T> g(flow: Flow<T>, context: CoroutineContext): Flow<T> {
            // Any Job element in the context is rejected with IllegalArgumentException before
            // anything else.
            if (context.get(Job) != null)
                throw IllegalArgumentException("Flow context cannot contain job in it. Had $context")
            return when {
                // An empty context changes nothing, so the flow is returned unwrapped. Otherwise a
                // FusibleFlow takes in the context, and any other flow gets a channel operator
                // that runs in it.
                context == EmptyCoroutineContext -> flow
                flow is FusibleFlow<T> -> flow.fuse(context = context)
                else -> ChannelFlowOperatorImpl(flow, context = context)
            }
        }

        // Copies the response with a body that keeps only the content type and length.
        @JvmStatic
        fun r(response: Response): Response {
            // body!! throws NullPointerException when the response has no body. newBuilder starts
            // from all the other fields of the response.
            val body = response.body!!
            return response.newBuilder()
                .body(okhttp3.internal.a_2(body.contentType(), body.contentLength()))
                .build()
        }

        // Requires that the response carries no network, cache or prior response.
        @JvmStatic
        fun c(endpoint: String, response: Response?) {
            // A null response passes without checks. Each require throws IllegalArgumentException
            // naming the endpoint; e.g. endpoint "cacheResponse" with a network response set gives
            // "cacheResponse.networkResponse != null".
            if (response == null) return

            require(response.networkResponse == null) { "$endpoint.networkResponse" + " != null" }
            require(response.cacheResponse == null) { "$endpoint.cacheResponse" + " != null" }
            require(response.priorResponse == null) { "$endpoint.priorResponse" + " != null" }
        }

        @JvmStatic
        fun u(endpoint: String, throwable: Throwable) {
            ChatJumboEventMetadata().toEventMap(null)
            ChatSdkManager.getChatTracker()
        }

        // Default-argument bridge for u: bit 2 of the mask selects an empty endpoint.
        @JvmStatic
        fun v(e: Throwable, endpoint: String?, extra: String?, mask: Int) {
            // When bit 2 is clear, endpoint must be non-null or !! throws; e.g. mask 2 passes ""
            // and mask 0 passes endpoint.
            u(if ((mask and 2) != 0) "" else endpoint!!, e)
        }

        @JvmStatic
        fun t(response: ChatCoreBaseResponse) {
            ChatJumboEventMetadata().toEventMap(null)
            ChatSdkManager.getChatTracker()
        }

        @JvmStatic
        fun s(endpoint: String, e: Throwable) {
            // On the JVM, coroutine cancellation throws
            // java.util.concurrent.CancellationException, so cancelled calls and unknown-host
            // failures take the first branch. Every other throwable takes the second.
            if (e is CancellationException || e is UnknownHostException) {
                ChatJumboEventMetadata().toEventMap(null)
                ChatSdkManager.getChatTracker()
            } else {
                Exception("Error Body: $e; EndPoint: $endpoint")
                ChatSdkManager.getChatTracker()
            }
        }

        @JvmStatic
        fun CameraActivity.q(msg: String?) {
            apply {
                // The toast is skipped once the activity is finishing or destroyed.
                if(!isFinishing && !isDestroyed)
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        }

        // Index of the segment that holds the byte at pos.
        @JvmStatic
        fun SegmentedByteString.p(pos: Int): Int {
            val directory = this.directory
            // The first segments.size entries of directory are cumulative segment end offsets, and
            // searching for pos + 1 finds the first segment that ends after pos. With ends [3, 7,
            // 10], pos 2 finds 3 at index 0. For pos 3, the search misses 4, and inv() turns the
            // negative result into insertion point 1.
            return directory.binarySearch(pos + 1, 0, segments.size).let {
                if (it >= 0) it else it.inv()
            }
        }

        // Adds b to a: returns b alone, appends it to a list, or starts a new list.
        @JvmStatic
        fun o(
            a: Any?,
            b: Any?
        ): Any? {
            // a holds nothing, one value or an ArrayList of values: o(null, x) is x, o(x, y) is a
            // new list [x, y], and o([x, y], z) appends z to that same list and returns it. A lone
            // value that is itself an ArrayList is treated as the list.
            return when {
                a == null ->
                    b
                a is ArrayList<*> ->
                    @Suppress("UNCHECKED_CAST")
                    (a as ArrayList<Any?>).apply { add(b) }
                else ->
                    ArrayList<Any?>(4)
                        .apply {
                            add(a)
                            add(b)
                        }
            }
        }

        @JvmField
        val a = intArrayOf(1,2,3,4,5,6,7,8,9,10)

        @JvmField
        val b = kotlin.jvm.internal.n()
    }
}
