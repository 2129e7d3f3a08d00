/*
 * Each call invokes the host lambda afresh, so a provider registered or replaced later takes
 * effect at once. When the host, or its answer, is missing, the calls fall back to a plain Gson, a
 * tracker that drops everything, a null type, or Android logging. The remaining hooks return fixed
 * values: empty header maps, viewport support on, shimmer phrases off.
 */
package com.zomato.ui.atomiclib.init.providers

import android.util.Log
import com.google.gson.Gson
import com.zomato.ui.atomiclib.init.AtomicLibHost
import java.lang.reflect.Type

/**
 * The library's view of the host's provider (AtomicLibHost.trackingProvider): gives its Gson (or a plain one), its tracker,
 * the action types it knows and the headers for media requests, and logs errors.
 */
class AtomicProvider internal constructor(private val host: () -> TrackingProvider?) {

    /**
     * Built only the first time it is needed, then reused for every later fallback.
     */
    private val defaultGson by lazy { Gson() }

    /**
     * Its three calls discard their input; the default methods of ProviderHelper, such as
     * trackEvent, still run on it and end in these empty calls.
     */
    private val noTracker = object : ProviderHelper {
        override fun sendImpression(
            uiTrackingData: com.zomato.ui.atomiclib.uitracking.UiTrackingData?,
            additionalSegmentRawMap: Map<String, Any?>?,
            additionalClevertapRawMap: Map<String, Any?>?,
            additionalAppsflyerRawMap: Map<String, Any?>?
        ) {}

        override fun dispatchTrigger(
            trackingDataProvider: com.zomato.ui.atomiclib.uitracking.UiTrackingData,
            trigger: String,
            additionalParams: Map<String, String>,
            additionCleverTapParams: Map<String, String>,
            additionalAppsFlyerParams: Map<String, String>
        ) {}

        override fun sendTap(
            uiTrackingData: com.zomato.ui.atomiclib.uitracking.UiTrackingData?,
            additionalSegmentRawMap: Map<String, Any?>?,
            additionalClevertapRawMap: Map<String, Any?>?,
            additionalAppsflyerRawMap: Map<String, Any?>?
        ) {}
    }

    /**
     * The host's Gson wins; the plain one is used when there is no host or the host returns null.
     */
    fun getGson(): Gson = host()?.getGson() ?: defaultGson

    /**
     * Renamed on the JVM because the property getter would otherwise clash with getGson() above.
     */
    @get:JvmName("gsonValue")
    val gson: Gson
        get() = getGson()

    fun gson(): Gson = getGson()

    fun provideGson(): Gson = getGson()

    fun get(): Gson = getGson()

    /**
     * Null both with no host and with a host that tracks nothing; callers who want a non-null
     * tracker use trackingDispatcher.
     */
    fun getTracker(): ProviderHelper? = host()?.getTracker()

    fun getTrackingProvider(): ProviderHelper? = getTracker()

    fun getTrackingHelper(): ProviderHelper? = getTracker()

    fun ensureReady(): ProviderHelper? = getTracker()

    fun ensureInitialized(): ProviderHelper? = getTracker()

    /** Never null: without a host tracker the calls go nowhere. */
    val trackingDispatcher: ProviderHelper
        get() = getTracker() ?: noTracker

    /**
     * A null type returns null without asking the host; otherwise the host maps it, for example a
     * known action type to its payload class.
     */
    fun getActionDataType(type: String?, deserializerType: String?): Type? =
        type?.let { host()?.getTypeFor(it, deserializerType) }

    fun logException(e: Throwable?) {
        // The host's logException returns Unit, which is not null, so Android's log is written
        // only when no host is registered.
        host()?.logException(e) ?: Log.e("AtomicLib", e?.message, e)
    }

    fun onViewTypeManagerCreated() {}

    fun onLoadImage() {}

    /** Whether images may be fetched at their viewport size. */
    fun checkViewportSupport(): Boolean = true

    fun onLoadImageWithViewport() {}

    fun onProgressStart() {}

    fun onUseDefaultShimmerPhrases() {}

    fun checkShimmerPhrasesEnabled(): Boolean = false

    fun prepareShimmerPhrases() {}

    fun getRequestHeaders(): Map<String, String> = emptyMap()

    fun getDataSpecParams(): Map<String, String> = emptyMap()

    /**
     * Takes the platform's http.agent system property, or "Android" when it is unset.
     */
    fun getUserAgent(): String = System.getProperty("http.agent") ?: "Android"

    companion object {
        /**
         * The lambda reads AtomicLibHost each time it is called, which is what lets registration
         * happen after this object exists.
         */
        internal val instance = AtomicProvider { AtomicLibHost.trackingProvider }
    }
}
