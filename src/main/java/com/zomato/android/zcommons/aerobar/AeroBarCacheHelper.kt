/*
 * Keeps per-bar cool-down records in a map keyed by bar id, backed by one JSON list in the app's
 * preferences. The records hold impression and tap times, impression and tap counts, and a session
 * id. The map stays null until loadCacheFromDb or populateCacheBlocking fills it from preferences.
 * putCoolDownData changes the map at once and writes to preferences later, on an IO coroutine.
 * Readers such as the manager check for null and load the map before reading it.
 */
package com.zomato.android.zcommons.aerobar

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.zomato.commons.helpers.BasePreferencesManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object AeroBarCacheHelper : CoroutineScope {
    /**
     * Null means not loaded yet. An empty map means it was loaded or written with no records.
     */
    private var cache: HashMap<String, AeroBarCoolDownData>? = null
    val coolDownDataMap: HashMap<String, AeroBarCoolDownData>?
        get() = cache

    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Default

    /**
     * Errors from the background save are sent here and logged through the request-headers
     * provider when one is set, so they never reach the caller of putCoolDownData.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> RequestHeaders.provider?.logException(throwable) }

    suspend fun loadCacheFromDb() {
        val coolDownEntities: List<AeroBarCoolDownEntity?> = readCoolDownEntities()
        val coolDownDataList = coolDownEntities.map { entity ->
            entity?.let {
                AeroBarCoolDownData(it.id, it.impTimestamp, it.tapTimeStamp, it.impCount, it.tapCount, it.sessionId)
            }
        }
        // If the stored list holds the same id twice, the later entry wins, because each put
        // overwrites.
        val coolDownDataMap = HashMap<String, AeroBarCoolDownData>()
        for (coolDownData in coolDownDataList) {
            if (coolDownData != null) {
                coolDownDataMap[coolDownData.aeroBarId] = coolDownData
            }
        }
        // Replaces the whole map in one assignment.
        cache = coolDownDataMap
    }

    fun putCoolDownData(aeroBarCoolDownData: AeroBarCoolDownData) {
        if (cache == null) {
            cache = hashMapOf()
        }
        cache?.put(aeroBarCoolDownData.aeroBarId, aeroBarCoolDownData)
        // The map already holds the new record before this write runs, so readers see it at once.
        launch (exceptionHandler + Dispatchers.IO) {
            putCoolDownDataInDb(aeroBarCoolDownData)
        }
    }

    /**
     * Blocks the calling thread until the stored list has been read and the map replaced.
     */
    fun populateCacheBlocking() = runBlocking { loadCacheFromDb() }

    /** The stored entries: the app's preferences keep them as one list. */
    private fun readCoolDownEntities(): List<AeroBarCoolDownEntity> =
        Gson().fromJson(BasePreferencesManager.getString(KEY_COOL_DOWN, null) ?: "[]", object : TypeToken<List<AeroBarCoolDownEntity>>() {}.type)

    /** Stores the entry in place of the bar's earlier one. */
    private fun putCoolDownDataInDb(data: AeroBarCoolDownData) = synchronized(this) {
        // A null session id is stored as an empty string, because the stored field cannot be null.
        val entity = AeroBarCoolDownEntity(data.aeroBarId, data.impressionTimeStamp, data.tapTimeStamp, data.impressionCount, data.tapCount, data.sessionId ?: "")
        BasePreferencesManager.putString(KEY_COOL_DOWN, Gson().toJson(readCoolDownEntities().filter { it.id != entity.id } + entity))
    }

    private const val KEY_COOL_DOWN = "aerobar_cool_down"
}
