package com.zomato.android.zcommons.aerobar

import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * In-memory cool-down data keyed by aeroBarId. Writes update the map at once and persist in the
 * background.
 */
object AeroBarCacheHelper : CoroutineScope {
    /**
     * Null until loaded or until the first put.
     */
    private var cache: HashMap<String, AeroBarCoolDownData>? = null

    override val coroutineContext: CoroutineContext = EmptyCoroutineContext + Dispatchers.Default

    /**
     * Logs failures of background writes instead of crashing.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> RequestHeaders.provider?.logException(throwable) }

    suspend fun loadCacheFromDb() {
        val coolDownEntities: List<AeroBarCoolDownEntity?> = emptyList()
        val coolDownDataList = coolDownEntities.map { entity ->
            entity?.let {
                AeroBarCoolDownData(it.id, it.impTimestamp, it.tapTimeStamp, it.impCount, it.tapCount, it.sessionId)
            }
        }
        val coolDownDataMap = HashMap<String, AeroBarCoolDownData>()
        // Null entities are skipped; a later entity with the same id overwrites an earlier one.
        for (coolDownData in coolDownDataList) {
            if (coolDownData != null) {
                coolDownDataMap[coolDownData.aeroBarId] = coolDownData
            }
        }
        // Replaces the whole map, dropping anything put before the load finished.
        cache = coolDownDataMap
    }

    fun putCoolDownData(aeroBarCoolDownData: AeroBarCoolDownData) {
        // Created on demand so puts work before any load.
        if (cache == null) {
            cache = hashMapOf()
        }
        cache?.put(aeroBarCoolDownData.aeroBarId, aeroBarCoolDownData)
        // Runs asynchronously; readers of the cache see the new value before it is stored.
        launch (exceptionHandler + Dispatchers.IO) {
            putCoolDownDataInDb(aeroBarCoolDownData)
        }
    }
}
