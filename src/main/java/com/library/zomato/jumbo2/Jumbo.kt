package com.library.zomato.jumbo2

import android.util.Log
import com.library.zomato.jumbo2.structure.JumboPayload
import com.library.zomato.jumbo2.tables.JumboEvent
import com.library.zomato.jumbo2.tables.JumboTables
import com.zomato.commons.concurrency.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject

/**
 * Event tracking. Each event is written to the cache on Jumbo's own thread and the cache is then
 * synced to the tracking server (JCacheSyncManager), in batches, oldest first.
 */
object Jumbo {

    private const val TAG = "Jumbo"

    /**
     * What the app tells Jumbo about the device; events are cached only once it is set.
     */
    @JvmStatic
    var deviceInfo: JumboDeviceInfo? = null
        set(value) {
            field = value
            config = value?.let { JumboConfig(it) }
        }

    @JvmStatic
    var config: JumboConfig? = null
        private set

    /**
     * Where the tracking server is; the sync posts to baseUrl + "jumbo/events".
     */
    @JvmStatic
    var baseUrl: String = ""

    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("jumbo"))

    @JvmStatic
    fun execute(task: () -> Unit) {
        executor.execute(task)
    }

    /**
     * Hands the event to the cache and syncs it, off the calling thread.
     */
    @JvmStatic
    fun sendEvent(event: JumboEvent) {
        executor.execute {
            val cache = JumboEventManager.getInstance().getCacheManager()
            if (cache == null) {
                log(TAG, "no device info, dropped ${event.tableName} event")
                return@execute
            }
            cache.insert(toPayload(event))
            JCacheSyncManager.getInstance().syncCache()
        }
    }

    /**
     * The url, where given, is already part of the event; it is kept for the callers' form.
     */
    @JvmStatic
    fun sendEvent(event: JumboEvent, url: String?) = sendEvent(event)

    /**
     * An event of the named table with the given fields; an event name goes in as "ename".
     */
    @JvmStatic
    fun sendEvent(tableName: String, eventName: String?, payload: JSONObject?) {
        val json = JSONObject(payload?.toString() ?: "{}")
        eventName?.let { json.put("ename", it) }
        sendEvent(JumboEvent(tableName, json))
    }

    /**
     * An event of the app's event table: its name and four values.
     */
    @JvmStatic
    fun sendEvent(eventName: String?, first: String?, second: String?, third: String?, fourth: String?) {
        val builder = JumboTables.JumboEventBuilder()
        builder.eventName = eventName
        builder.firstValue = first
        builder.secondValue = second
        builder.thirdValue = third
        builder.fourthValue = fourth
        sendEvent(builder.build())
    }

    /**
     * An event of the named table with the given fields; an event name goes in as "ename".
     */
    @JvmStatic
    fun logTableEvent(tableName: String, eventName: String?, payload: Map<String, Any?>?) =
        sendEvent(tableName, eventName, JSONObject(payload ?: emptyMap<String, Any?>()))

    @JvmStatic
    fun track(event: JumboEvent) = sendEvent(event)

    @JvmStatic
    fun track(event: JumboEvent, url: String?) = sendEvent(event)

    @JvmStatic
    fun trackEvent(event: JumboEvent) = sendEvent(event)

    @JvmStatic
    fun trackEvent(eventName: String?, first: String?, second: String?, third: String?, fourth: String?) =
        sendEvent(eventName, first, second, third, fourth)

    @JvmStatic
    fun logEvent(event: JumboEvent) = sendEvent(event)

    @JvmStatic
    fun trackErrorLog(event: JumboEvent) = sendEvent(event)

    @JvmStatic
    fun trackAppErrorMetric(event: JumboEvent, url: String?) = sendEvent(event)

    @JvmStatic
    fun sendRequestMetric(event: JumboEvent, url: String?) = sendEvent(event)

    @JvmStatic
    fun logNetworkFailure(event: JumboEvent) = sendEvent(event)

    @JvmStatic
    fun logPinningEvent(event: JumboEvent, url: String?) = sendEvent(event)

    @JvmStatic
    fun trackPinningEvent(event: JumboEvent, url: String?) = sendEvent(event)

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * The event as it is cached: a header (time, user, app version, network), its table and its
     * fields. The sync adds the device id to the header.
     */
    private fun toPayload(event: JumboEvent): JumboPayload {
        val header = JSONObject()
        header.put("timestamp", System.currentTimeMillis())
        deviceInfo?.let {
            header.put("user_id", it.userId)
            header.put("app_version", it.versionCode)
            header.put("network", it.networkState)
        }
        val json = JSONObject()
        json.put("header", header)
        json.put("table", event.tableName)
        json.put("payload", event.payload)
        return JumboPayload(json)
    }
}
