package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.upstream.DataSource

/** Turns a video address into the media source a player plays it from. */
fun interface MediaSourceBuilder {
    fun buildMediaSource(uri: Uri, dataSourceFactory: DataSource.Factory): MediaSource

    companion object {
        /** ExoPlayer's default choice of source for the address, read through the given factory. */
        @JvmField
        val DEFAULT = MediaSourceBuilder { uri, factory ->
            DefaultMediaSourceFactory(factory).createMediaSource(MediaItem.fromUri(uri))
        }
    }
}
