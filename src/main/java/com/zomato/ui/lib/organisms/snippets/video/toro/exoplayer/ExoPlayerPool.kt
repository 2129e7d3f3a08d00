package com.zomato.ui.lib.organisms.snippets.video.toro.exoplayer

import android.content.Context
import androidx.core.util.Pools
import com.google.android.exoplayer2.ExoPlayer
import com.zomato.ui.lib.organisms.snippets.video.ztorohelper.ZExoCreator

/**
 * Players handed back by snippets that stopped showing video, kept per creator (so per config)
 * for the next snippet to reuse instead of building a new one.
 */
class ExoPlayerPool private constructor() {
    val pools: HashMap<ZExoCreator, Pools.SimplePool<ExoPlayer>> = HashMap()

    /** A pooled player made by this creator, or null when none is waiting. */
    fun acquire(creator: ZExoCreator): ExoPlayer? = pools[creator]?.acquire()

    companion object {
        const val MAX_POOL_SIZE = 2

        private val instance by lazy { ExoPlayerPool() }

        @JvmStatic
        fun getInstance(context: Context?): ExoPlayerPool = instance
    }
}
