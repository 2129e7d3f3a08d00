package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.content.Context
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.upstream.cache.Cache
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.BandwidthMeterHolder
import com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer.MediaSourceBuilder

/**
 * The app-wide source of player creators: one [ZExoCreator] per player [Config], made on first
 * request and reused after that, so players built for the same config can be pooled together.
 */
class ZExoCreatorProvider private constructor(val context: Context) {

    val creators: HashMap<Config, ZExoCreator> = HashMap()

    private val defaultConfig = Config()

    fun getDefaultConfig(): Config = defaultConfig

    fun getCreator(config: Config): ZExoCreator = creators.getOrPut(config) { ZExoCreator(this, config) }

    /** How players are built: their bandwidth meter, cache, load control and media sources. */
    data class Config(
        val bandwidthMeterInitializer: BandwidthMeterHolder? = null,
        val cache: Cache? = null,
        val analyticsCollector: AnalyticsCollector? = null,
        val loadControl: LoadControl? = null,
        val mediaSourceBuilder: MediaSourceBuilder = MediaSourceBuilder.DEFAULT
    ) {
        fun newBuilder() = Builder(this)

        class Builder(from: Config) {
            var bandwidthMeterInitializer: BandwidthMeterHolder? = from.bandwidthMeterInitializer
            var cache: Cache? = from.cache
            var analyticsCollector: AnalyticsCollector? = from.analyticsCollector
            var loadControl: LoadControl? = from.loadControl
            private var mediaSourceBuilder: MediaSourceBuilder = from.mediaSourceBuilder

            /** The same as [cache], for callers that name it after the shared pre-cache. */
            var simpleCache: Cache?
                get() = cache
                set(value) {
                    cache = value
                }

            fun setMediaSourceBuilder(builder: MediaSourceBuilder) = apply { mediaSourceBuilder = builder }

            fun setMediaSourceFactory(builder: MediaSourceBuilder) = setMediaSourceBuilder(builder)

            fun build() = Config(bandwidthMeterInitializer, cache, analyticsCollector, loadControl, mediaSourceBuilder)
        }
    }

    companion object {
        @Volatile
        private var instance: ZExoCreatorProvider? = null

        @JvmStatic
        fun getInstance(context: Context?): ZExoCreatorProvider {
            val appContext = requireNotNull(context) { "A context is needed to create players" }.applicationContext
            return instance ?: synchronized(this) {
                instance ?: ZExoCreatorProvider(appContext).also { instance = it }
            }
        }

        @JvmStatic
        fun with(context: Context?): ZExoCreatorProvider = getInstance(context)
    }
}
