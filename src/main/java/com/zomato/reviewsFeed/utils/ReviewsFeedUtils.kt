/*
 * A grab bag of static helpers, all exposed from the companion object. They cover payment
 * analytics rows and status parsing, coroutine Job helpers, collection helpers, OkHttp charset
 * choice, MQTT exceptions, Aztec-style barcode steps on ZXing bit structures, and Android view
 * lookups. The analytics helpers take PaymentsSdk.paymentsTracker on each call, and every one of
 * them does nothing when that tracker is null. The helpers keep no state between calls; the only
 * shared values are the companion's static fields. The class also implements EventType and Clock
 * itself, and the companion keeps ready-made instances of it.
 */
package com.zomato.reviewsFeed.utils

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.core.view.children
import android.os.SystemClock
import com.google.android.gms.common.util.Clock
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.measurement.internal.k1
import com.google.android.gms.measurement.internal.m1
import com.google.common.base.Predicate
import com.google.common.collect.Iterators
import com.google.zxing.common.BitArray
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.reedsolomon.GenericGF
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.PremiumCheckoutTracking
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.events.EventType
import com.zomato.commons.network.NetworkContextHolder
import com.zomato.commons.network.utils.NetworkUtils
import java.nio.charset.Charset
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttSecurityException
import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * Has no instance fields, so any instance behaves the same for every interface it implements.
 */
class ReviewsFeedUtils : EventType, Clock, k1 {

    override fun getKey(): String {
        // Returns the fully qualified name, here "com.zomato.reviewsFeed.utils.ReviewsFeedUtils",
        // so every instance reports the same key.
        return ReviewsFeedUtils::class.java.canonicalName
    }

    /**
     * Wall-clock time, which can jump when the device clock is changed; use elapsedRealtime for
     * intervals.
     */
    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Monotonic milliseconds since boot, including time spent in deep sleep.
     */
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    /**
     * Only differences between two readings are meaningful; the absolute value has no fixed
     * origin.
     */
    override fun nanoTime(): Long = System.nanoTime()

    /**
     * CPU time used by the calling thread, not wall time.
     */
    override fun currentThreadTimeMillis(): Long = SystemClock.currentThreadTimeMillis()

    override fun zza(): Any? {
        // Reads m1.a so that m1 is initialized before the flag value is fetched
        m1.a
        return zzoj.b.zza().M()
    }

    companion object {
        @JvmField
        var cachedImage: ImageBitmap? = null

        @JvmField
        var cachedCanvas: Canvas? = null

        @JvmField
        var cachedDrawScope: CanvasDrawScope? = null

        /**
         * The three instances are distinct objects, yet interchangeable, because the class carries
         * no per-instance state.
         */
        @JvmField
        val eventInstance = ReviewsFeedUtils()

        @JvmField
        val clockInstance = ReviewsFeedUtils()

        @JvmField
        val flagInstance = ReviewsFeedUtils()

        /**
         * A 33-entry lookup table whose values are all among the word sizes that
         * generateCheckWords accepts (4, 6, 8, 10, 12).
         */
        @JvmField
        val WORD_SIZE = intArrayOf(4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            12, 12, 12, 12, 12, 12, 12, 12, 12, 12)

        /**
         * Forwards to ZcommonsUtils with the payments tracker; when no tracker is set, the event
         * is silently dropped.
         */
        @JvmStatic
        fun trackEvent(eName: String, category: String?, action: String?, label: String?, extra: String?) {
            val tracker = PaymentsSdk.paymentsTracker
            tracker?.let {
                ZcommonsUtils.trackEvent(it, eName, category, action, label, extra)
            }
        }
        @JvmStatic
        fun trackOrderTransaction(eventName: AppOrderTransactionMetrics.EventName, paymentApiStatus: AppOrderTransactionMetrics.PaymentApiStatus = AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED, flowState: AppOrderTransactionMetrics.FlowState = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_UNSPECIFIED, paymentMethodType: AppOrderTransactionMetrics.PaymentMethodType = AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED, paymentMethodId: String? = null, paymentsHash: String? = null, suggestedFlowType: AppOrderTransactionMetrics.SuggestedFlowType = AppOrderTransactionMetrics.SuggestedFlowType.SUGGESTED_FLOW_TYPE_UNSPECIFIED, paymentFlowType: AppOrderTransactionMetrics.PaymentFlowType = AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED, orderId: String? = null, amount: String? = null, trackId: String? = null, endpointUrl: String? = null, checkoutUrl: String? = null, responseUrl: String? = null, apiMessage: String? = null, authTypeOtp: Boolean? = null, retryCount: Int? = null, pollInterval: Int? = null, responseCode: Int? = null, triggerSource: String? = null, failureReason: String? = null, failureExceptionStacktrace: String? = null, failureExceptionType: String? = null, executionFlowInfo: String? = null, isNoCvvFlow: Boolean? = null, isFallbackPaymentMethod: Boolean? = null, isNewRetryPaymentsPageFlow: Boolean? = null, osVersion: String? = null, deviceName: String? = null, appState: AppOrderTransactionMetrics.AppState = AppOrderTransactionMetrics.AppState.APP_STATE_UNSPECIFIED) {
            val tracker = PaymentsSdk.paymentsTracker
            tracker?.let {
                // Precondition: NetworkContextHolder.appContext must be set whenever a tracker
                // exists, or the !! throws NullPointerException before any row is sent.
                val isOnline = NetworkUtils.isNetworkAvailable(NetworkContextHolder.appContext!!)
                val serviceType = PaymentsSdk.globalServiceType
                val appVersion = "4.3.3"
                val configVersion = PaymentsSdk.configInteger
                val debugMode = PaymentsSdk.debugMode
                // Arguments are positional, in the order transaction table's column order
                // (isInternetConnected, serviceType and paymentsAppVersion are the derived
                // isOnline, serviceType and appVersion); the config version and debug flag follow.
                // The parameters put the event, its API status and flow state first, as callers
                // pass them by position.
                it.trackTableRow(eventName, osVersion, deviceName, paymentApiStatus, appState, isOnline, flowState, paymentMethodType, paymentMethodId, paymentsHash, suggestedFlowType, paymentFlowType, orderId, amount, trackId, endpointUrl, checkoutUrl, responseUrl, apiMessage, serviceType, authTypeOtp, retryCount, pollInterval, responseCode, triggerSource, failureReason, failureExceptionStacktrace, failureExceptionType, executionFlowInfo, isNoCvvFlow, appVersion, isFallbackPaymentMethod, isNewRetryPaymentsPageFlow, configVersion, debugMode)
            }
        }
        /**
         * Shares the online check and service type with trackOrderTransaction, so it has the same
         * appContext precondition; the two nulls fill fixed positional slots of the row.
         */
        @JvmStatic
        fun trackPremiumCheckout(
            eventName: PremiumCheckoutTracking.EventName,
            animationStateStatus: PremiumCheckoutTracking.AnimationStateStatus = PremiumCheckoutTracking.AnimationStateStatus.ANIMATION_STATE_UNSPECIFIED,
            animationName: String? = null,
            screenName: String? = null,
            sourceName: String? = null,
            isVisible: Boolean? = null,
            tag1: String? = null,
            tag2: String? = null,
            tag3: String? = null
        ) {
            val tracker = PaymentsSdk.paymentsTracker
            tracker?.let {
                val isOnline = NetworkUtils.isNetworkAvailable(NetworkContextHolder.appContext!!)
                val serviceType = PaymentsSdk.globalServiceType
                val appVersion = "4.3.3"
                it.trackTableRow(eventName, animationStateStatus, animationName, screenName, sourceName, isVisible, null, null, tag1, tag2, tag3, isOnline, serviceType, appVersion)
            }
        }
        /** The premium checkout's row: its animation state's event and status, with the order, restaurant, amount and any failure. */
        @JvmStatic
        fun trackPremiumCheckout(
            eventName: PremiumCheckoutTracking.EventName,
            status: PremiumCheckoutTracking.AnimationStateStatus,
            orderId: String?,
            resId: String?,
            amount: String?,
            shouldFireAppsFlyer: Boolean,
            data: String?,
            stackTrace: String? = null,
            errorCategory: String? = null,
        ) {
            // Unlike the other overload, this one does not read appContext, so it cannot fail on a
            // missing context.
            PaymentsSdk.paymentsTracker?.trackTableRow(eventName, status, orderId, resId, amount, shouldFireAppsFlyer, data, stackTrace, errorCategory, PaymentsSdk.globalServiceType)
        }
        /**
         * Matching is exact and case-sensitive: "Success", null or any unknown text all give
         * UNSPECIFIED.
         */
        @JvmStatic
        fun parsePaymentApiStatus(status: String?) = when (status) {
            "success" -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_SUCCESS
            "failed" -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_FAILED
            "pending" -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_PENDING
            else -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED
        }

        /** An HTTP status code's outcome: 2xx succeeded, any other failed; none is unspecified. */
        @JvmStatic
        fun getPaymentApiStatus(statusCode: Int?) = when (statusCode) {
            // For example, 204 gives SUCCESS, while 302 or 500 gives FAILED; only a missing code
            // stays UNSPECIFIED.
            null -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_UNSPECIFIED
            in 200..299 -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_SUCCESS
            else -> AppOrderTransactionMetrics.PaymentApiStatus.PAYMENT_API_STATUS_FAILED
        }

        /**
         * "bank_transfer" and "upi" also appear in parsePaymentMethodType, but there they map to
         * method enums, not flow enums.
         */
        @JvmStatic
        fun parsePaymentFlowType(flowType: String?) = when (flowType) {
            "bank_transfer" -> AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_BANK_TRANSFER
            "native_otp" -> AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_NATIVE_OTP
            "upi" -> AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_UPI
            "direct_polling" -> AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_DIRECT_POLLING
            "redirection" -> AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_REDIRECTION
            else -> AppOrderTransactionMetrics.PaymentFlowType.PAYMENT_FLOW_TYPE_UNSPECIFIED
        }

        /**
         * The singular and plural spellings of "third_party_wallet" and "postpaid_wallet" collapse
         * to the same constant; anything unlisted, including null, is UNSPECIFIED.
         */
        @JvmStatic
        fun parsePaymentMethodType(type: String?) = when (type) {
            "zomato_credits" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_ZOMATO_CREDITS
            "topup_wallet" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_TOPUP_WALLET
            "sodexo_checkout" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_SODEXO_CHECKOUT
            "bank_transfer" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_BANK_TRANSFER
            "card_on_delivery" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_CARD_ON_DELIVERY
            "third_party_wallets" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_THIRD_PARTY_WALLETS
            "wallet" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_WALLET
            "pay_later" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_PAY_LATER
            "postpaid_wallets" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_POSTPAID_WALLETS
            "upi" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_UPI
            "card" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_CARD
            "cash" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_CASH
            "qpay" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_QPAY
            "zapm" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_ZAPM
            "mbway" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_MBWAY
            "pay_on_delivery" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_PAY_ON_DELIVERY
            "third_party_wallet" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_THIRD_PARTY_WALLETS
            "postpaid_wallet" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_POSTPAID_WALLETS
            "netbanking" -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_NETBANKING
            else -> AppOrderTransactionMetrics.PaymentMethodType.PAYMENT_METHOD_TYPE_UNSPECIFIED
        }

        /**
         * Sits at the bottom of the chain used by trackSimpleEvent, trackEventWithValue and
         * trackEventWithParams, which fill the omitted trailing arguments with null.
         */
        @JvmStatic
        fun trackEventWithDefaults(eName: String, category: String? = null, action: String? = null, label: String? = null, extra: String? = null) {
            trackEvent(eName, category, action, label, extra)
        }

        @JvmStatic
        fun trackSimpleEvent(eName: String) {
            trackEventWithDefaults(eName)
        }

        @JvmStatic
        fun trackEventWithValue(eName: String, category: String?) {
            trackEventWithDefaults(eName, category)
        }

        @JvmStatic
        fun trackEventWithParams(eName: String, category: String?, action: String?) {
            trackEventWithDefaults(eName, category, action)
        }

        /**
         * Passing null gives a root job with no parent; it stays active until complete() or
         * cancel() is called on it.
         */
        @JvmStatic
        fun createJob(): CompletableJob = Job(null)

        /**
         * Returns true if the target changed; a Collection source goes in one bulk addAll, so the
         * target can size itself once.
         */
        @JvmStatic
        fun <T> addAll(elements: Iterable<T>, collection: MutableCollection<T>): Boolean {
            if (elements is Collection<T>) {
                return collection.addAll(elements)
            }
            // Other iterables are walked element by element, so a lazy or one-shot iterable is
            // consumed here.
            return Iterators.addAll(collection, elements.iterator())
        }

        /**
         * Does nothing when the context holds no Job.
         */
        @JvmStatic
        fun cancel(context: CoroutineContext, cause: CancellationException?) {
            context[Job]?.cancel(cause)
        }

        @JvmStatic
        suspend fun cancelAndJoin(job: Job) {
            // Cancelling first matters: join() alone would wait for the job to finish normally,
            // whereas after cancel it waits only for cancellation to complete.
            job.cancel(null)
            job.join()
        }

        /**
         * A charset declared in the media type wins; otherwise, or when mediaType is null, the
         * result is UTF-8.
         */
        @JvmStatic
        fun charset(mediaType: MediaType?): Charset {
            var charset = Charsets.UTF_8
            if (mediaType != null) {
                val mediaCharset = mediaType.charset(charset)
                if (mediaCharset != null) {
                    charset = mediaCharset
                }
            }
            return charset
        }

        // Falls back to UTF-8 and appends it to the media type when no charset is declared
        @JvmStatic
        fun chooseCharset(mediaType: MediaType?): Pair<Charset, MediaType?> {
            // A null mediaType yields (UTF-8, null); a declared charset is kept with the media
            // type unchanged.
            var charset: Charset = Charsets.UTF_8
            var finalMediaType = mediaType
            if (mediaType != null) {
                val resolvedCharset = mediaType.charset(null)
                if (resolvedCharset == null) {
                    // toMediaTypeOrNull returns null if the combined string does not parse, so the
                    // second value of the pair may become null.
                    finalMediaType = "$mediaType; charset=utf-8".toMediaTypeOrNull()
                } else {
                    charset = resolvedCharset
                }
            }
            return Pair(charset, finalMediaType)
        }

        /**
         * Reason codes 4 and 5 produce MqttSecurityException; every other code produces a plain
         * MqttException.
         */
        @JvmStatic
        fun createMqttException(reasonCode: Int): MqttException {
            if (reasonCode != 4 && reasonCode != 5) {
                return MqttException(reasonCode)
            }
            return MqttSecurityException(reasonCode)
        }

        // Draws the concentric square rings of the bull's eye around the centre
        @JvmStatic
        fun drawBullsEye(matrix: BitMatrix, center: Int, size: Int) {
            // With ring stepping by 2, the outlines are drawn at distances 0, 2, 4, … below size.
            // For example, center 5 and size 4 set the single point (5,5) and the square outline
            // running from 3 to 7.
            for (ring in 0 until size step 2) {
                val low = center - ring
                var position = low
                while (true) {
                    val high = center + ring
                    if (position > high) {
                        break
                    }
                    matrix.set(position, low)
                    matrix.set(position, high)
                    matrix.set(low, position)
                    matrix.set(high, position)
                    position++
                }
            }
            // Marks three corners of the square at distance size: three modules at the top-left,
            // two at the top-right and one at the bottom-right. With center 5 and size 4, start is
            // 1 and end is 9.
            val start = center - size
            matrix.set(start, start)
            val next = start + 1
            matrix.set(next, start)
            matrix.set(start, next)
            val end = center + size
            matrix.set(end, start)
            matrix.set(end, next)
            matrix.set(end, end - 1)
        }

        /**
         * A context with no Job never throws. A job that is not active, whether cancelled or
         * completed, throws its cancellation exception.
         */
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun ensureActive(context: CoroutineContext) {
            val job = context[Job]
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
        }

        // Appends Reed-Solomon check words to the message bits
        @JvmStatic
        fun generateCheckWords(bitArray: BitArray, totalBits: Int, wordSize: Int): BitArray {
            // Any trailing bits that do not fill a whole word are ignored, because the division
            // truncates.
            val messageSizeInWords = bitArray.size / wordSize
            val field = when (wordSize) {
                4 -> GenericGF.AZTEC_PARAM
                6 -> GenericGF.AZTEC_DATA_6
                8 -> GenericGF.AZTEC_DATA_8
                10 -> GenericGF.AZTEC_DATA_10
                12 -> GenericGF.AZTEC_DATA_12
                else -> throw IllegalArgumentException("Unsupported word size $wordSize")
            }
            val encoder = ReedSolomonEncoder(field)
            // Worked case: wordSize 6 with 12 message bits gives 2 message words; totalBits 40
            // gives 6 words, so 4 check words are computed.
            val totalWords = totalBits / wordSize
            val words = IntArray(totalWords)
            val wordCount = bitArray.size / wordSize
            for (wordIndex in 0 until wordCount) {
                var value = 0
                for (bit in 0 until wordSize) {
                    // Packs the word most significant bit first, so the first bit read lands in
                    // the top bit of the word.
                    value = value or (if (bitArray.get(wordIndex * wordSize + bit)) 1 shl (wordSize - bit - 1) else 0)
                }
                words[wordIndex] = value
            }
            // The encoder overwrites the last (totalWords − message words) entries of words with
            // check words; those entries start at zero.
            encoder.encode(words, totalWords - messageSizeInWords)
            // Leading zero bits make the result exactly totalBits long: in the case above, 4 pad
            // bits plus 6×6 word bits gives 40.
            val startPad = totalBits % wordSize
            val result = BitArray()
            result.appendBits(0, startPad)
            for (index in 0 until totalWords) {
                result.appendBits(words[index], wordSize)
            }
            return result
        }

        /**
         * getChildAt returns null for an out-of-range index; this turns that null into an
         * exception that reports the child count.
         */
        @JvmStatic
        fun getChild(group: RadioGroup, index: Int): View {
            return group.getChildAt(index)
                ?: throw IndexOutOfBoundsException("Index: $index, Size: ${group.childCount}")
        }

        /**
         * Lazy: children are read when the sequence is iterated, so adding or removing views in
         * between changes what it yields.
         */
        @JvmStatic
        fun children(group: ViewGroup): Sequence<View> {
            return group.children
        }

        /**
         * Unlike isActive and ensureActive, a missing Job is treated as an error here.
         */
        @JvmStatic
        fun getJob(context: CoroutineContext): Job {
            return context[Job] ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
        }

        /**
         * Lists are read by index in constant time; an empty list throws NoSuchElementException
         * explicitly.
         */
        @JvmStatic
        fun <T> getLast(iterable: Iterable<T>): T {
            if (iterable is List<T>) {
                if (iterable.isEmpty()) {
                    throw NoSuchElementException()
                }
                return iterable[iterable.size - 1]
            }
            // Other iterables are walked to the end, and an empty one fails at the first next()
            // call.
            val iterator = iterable.iterator()
            var last: T
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        /**
         * An empty iterable fails at the first next(); more than one element throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun <T> getOnlyElement(iterable: Iterable<T>): T {
            val iterator = iterable.iterator()
            val first = iterator.next()
            if (!iterator.hasNext()) {
                return first
            }
            // The message shows at most five elements. For example, 1..7 gives "expected one
            // element but was: <1, 2, 3, 4, 5, ...>".
            val builder = StringBuilder("expected one element but was: <")
            builder.append(first)
            var index = 0
            while (index < 4 && iterator.hasNext()) {
                builder.append(", ")
                builder.append(iterator.next())
                index++
            }
            if (iterator.hasNext()) {
                builder.append(", ...")
            }
            builder.append('>')
            throw IllegalArgumentException(builder.toString())
        }

        /**
         * A context without a Job counts as active.
         */
        @JvmStatic
        fun isActive(context: CoroutineContext): Boolean {
            return context[Job]?.isActive ?: true
        }

        /**
         * Only the text length and the equality of the two positions are checked; the positions
         * are not range-checked against the text.
         */
        @JvmStatic
        fun isEmptyAndCollapsed(builder: SpannableStringBuilder, start: Int, end: Int): Boolean {
            val text = builder.toString()
            return text.length == 0 && start == end
        }

        // Removes matching elements after `from`, then drops every element in [to, from)
        @JvmStatic
        fun <T> removeMatchingFromList(list: MutableList<T>, predicate: Predicate<in T>, to: Int, from: Int) {
            // Works from the end backwards, so each removal leaves the indices still to be visited
            // unchanged. The element at from itself is never tested.
            var index = list.size
            while (--index > from) {
                if (predicate.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            // Example: [a,b,c,d,e] with to=1 and from=3 drops c, then b, and keeps a, d, and e
            // unless e matched.
            var remaining = from
            while (--remaining >= to) {
                list.removeAt(remaining)
            }
        }

        // Splits the bits into words and stuffs a bit into words that are all zeros or all ones
        @JvmStatic
        fun stuffBits(wordSize: Int, bits: BitArray): BitArray {
            // Consumes wordSize bits for an ordinary word but only wordSize−1 bits for a stuffed
            // one, so the output can be longer than the input.
            val out = BitArray()
            val size = bits.size
            // The mask covers every bit of the word except the lowest; for wordSize 4 it is 1110.
            val mask = (1 shl wordSize) - 2
            var index = 0
            while (index < size) {
                var word = 0
                for (bit in 0 until wordSize) {
                    val position = index + bit
                    // Positions past the end read as 1, so the final partial word is padded with
                    // ones.
                    if (position >= size || bits.get(position)) {
                        word = word or (1 shl (wordSize - 1 - bit))
                    }
                }
                val masked = word and mask
                // When the top wordSize−1 bits are all ones, the lowest bit is forced to 0.
                // Stepping back one bit re-reads the input bit that was dropped, so the next word
                // starts with it.
                if (masked == mask) {
                    out.appendBits(masked, wordSize)
                    index--
                } else if (masked == 0) {
                    out.appendBits(word or 1, wordSize)
                    index--
                } else {
                    out.appendBits(word, wordSize)
                }
                index += wordSize
            }
            return out
        }
    }
}
