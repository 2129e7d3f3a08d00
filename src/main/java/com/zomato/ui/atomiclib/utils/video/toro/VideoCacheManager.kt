package com.zomato.ui.atomiclib.utils.video.toro

/** Keys the saved playback of a list's players by their order, so it outlives recycled views. */
interface VideoCacheManager {
    fun getKeyForOrder(order: Int): Any?
    fun getOrderForKey(key: Any): Int?

    /** The default manager: the order itself is the key. */
    companion object : VideoCacheManager {
        override fun getKeyForOrder(order: Int): Any = order
        override fun getOrderForKey(key: Any): Int? = key as? Int

        @JvmField
        val DEFAULT: VideoCacheManager = this
    }
}
