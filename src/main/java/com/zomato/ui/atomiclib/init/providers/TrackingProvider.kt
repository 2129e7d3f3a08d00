package com.zomato.ui.atomiclib.init.providers

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig
import java.lang.reflect.Type

/**
 * What the host app provides to the atomic library: its session and navigation callbacks, the Gson
 * that parses server data, the classes that action and snippet types parse into, and the tracker.
 * Calls the host does not implement do nothing; with no tracker nothing is tracked.
 */
interface TrackingProvider {
    fun onInit() {}
    fun onStart() {}
    fun onStop() {}
    fun onFlush() {}
    fun onResume() {}
    fun onPause() {}
    fun onMessage(tag: String?, Message: String) {}
    fun onError(e: Throwable) {}
    fun onClear() {}
    fun onRefresh() {}
    fun onReset() {}
    fun showMessage(message: String) {}
    fun onSessionEnd() {}
    fun onLogout() {}
    fun openUrl(url: String) {}
    fun openLink(context: Context, link: String) {}
    fun onCreateSession() {}
    fun onDestroySession() {}
    fun onNotify(value: String?) {}
    fun isReady(): Boolean = false

    /** The reviews helper of the host, if it has one. */
    fun createReviewUtils(): Any? = null

    fun getGson(): Gson? = null

    /** The class that the payload of an action of this type parses into; null for unknown types. */
    fun getTypeFor(type: String, payload: String?): Type? = null

    /** The tracker of the host; null when the host tracks nothing. */
    fun getTracker(): ProviderHelper? = null

    fun getTrackingProvider(): ProviderHelper? = getTracker()
    fun getTrackingHelper(): ProviderHelper? = getTracker()
    fun getTrackingDispatcher(): ProviderHelper? = getTracker()
    fun flush(): ProviderHelper? = getTracker()
    fun initialize(): ProviderHelper? = getTracker()
    fun ensureInitialized(): ProviderHelper? = getTracker()
    fun onInteraction(): ProviderHelper? = getTracker()
    fun refresh(): ProviderHelper? = getTracker()

    fun track() {}
    fun trackTap() = track()
    fun start() {}
    fun trackUrl(key: String?) {}
    fun trackDimensionsEvent() {}
    fun onImageLoadRequested() {}
    fun sendImageDimensionEvent() {}
    fun logImageLoad() {}

    fun trackError(e: Throwable?) = logException(e)

    fun logException(e: Throwable?) {
        Log.e("AtomicLib", e?.message, e)
    }

    fun getPerformanceConfig(): PerformanceAnalysisTrackerConfig? = null
}
