/*
 * Turns a provider's Config into players and media sources. createPlayer applies only those of the
 * load control, bandwidth meter and analytics collector that are non-null. createMediaSource hands
 * the config's media source builder a data source factory.
 */
package com.zomato.ui.lib.organisms.snippets.video.ztorohelper

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/** Builds players and media sources for one player config. */
class ZExoCreator(val provider: ZExoCreatorProvider, val config: ZExoCreatorProvider.Config) {

    val context: Context? get() = provider.context

    fun createPlayer(): ExoPlayer {
        val builder = ExoPlayer.Builder(provider.context)
        config.loadControl?.let { builder.setLoadControl(it) }
        config.bandwidthMeterInitializer?.let { builder.setBandwidthMeter(it.bandwidthMeter) }
        config.analyticsCollector?.let { builder.setAnalyticsCollector(it) }
        return builder.build()
    }

    fun createMediaSource(uri: Uri): MediaSource = config.mediaSourceBuilder.buildMediaSource(uri, dataSourceFactory())

    private fun dataSourceFactory(): DataSource.Factory {
        val upstream = DefaultDataSource.Factory(provider.context)
        // Without a cache, reads go straight to the default factory. With one, CacheDataSource
        // serves cached bytes and fetches the rest through upstream.
        val cache = config.cache ?: return upstream
        return CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
    }
}
