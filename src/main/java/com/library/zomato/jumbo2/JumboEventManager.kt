package com.library.zomato.jumbo2

/**
 * Holds the event cache, opened on first use with the context that Jumbo's device info gives.
 */
class JumboEventManager private constructor() {

    private var cacheManager: JumboCacheManager? = null

    @Synchronized
    fun getCacheManager(): JumboCacheManager? {
        if (cacheManager == null) {
            val context = Jumbo.deviceInfo?.currentContext() ?: return null
            cacheManager = JumboCacheManager(context.applicationContext ?: context)
        }
        return cacheManager
    }

    companion object {
        private val instance = JumboEventManager()

        @JvmStatic
        fun getInstance(): JumboEventManager = instance
    }
}
