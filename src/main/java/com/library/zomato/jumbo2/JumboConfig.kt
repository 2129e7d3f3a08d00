package com.library.zomato.jumbo2

import com.library.zomato.jumbo2.structure.JumboCacheState

/**
 * Jumbo's settings, read from the app's JumboDeviceInfo.
 */
class JumboConfig(private val deviceInfo: JumboDeviceInfo) {

    fun getDeviceId(): String = deviceInfo.uuid

    /**
     * Records how many events are cached now, for JCacheSyncManager's state.
     */
    fun updateSyncState() {
        val count = JumboEventManager.getInstance().getCacheManager()?.count() ?: 0
        val manager = JCacheSyncManager.getInstance()
        manager.cacheState = JumboCacheState(count, System.currentTimeMillis())
    }
}
