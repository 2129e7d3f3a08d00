package com.zomato.ui.lib.utils

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.zomato.ui.atomiclib.init.AtomicLibInit
import java.io.File

/**
 * The disk cache that videos play from, kept under the app's cache folder.
 */
object VideoCacheHelper {
    private const val MAX_BYTES = 100L * 1024 * 1024

    val cache: SimpleCache by lazy {
        val context = AtomicLibInit.context
        SimpleCache(File(context.cacheDir, "video"), LeastRecentlyUsedCacheEvictor(MAX_BYTES), StandaloneDatabaseProvider(context))
    }
}
