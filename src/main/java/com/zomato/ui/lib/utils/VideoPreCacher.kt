package com.zomato.ui.lib.utils

/**
 * Keeps the urls of videos fetched ahead of being played, so each is fetched once.
 */
object VideoPreCacher {
    private val cached = LinkedHashSet<String>()

    /**
     * True the first time url is asked for, when it should be fetched.
     */
    @JvmStatic
    fun shouldPreCache(url: String?): Boolean = url != null && cached.add(url)
}
