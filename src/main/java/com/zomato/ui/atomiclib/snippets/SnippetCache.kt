package com.zomato.ui.atomiclib.snippets

import java.util.concurrent.ConcurrentHashMap

/**
 * State the snippets of a screen keep across rebinds, by key; the screen empties it when it is
 * destroyed (the feed post screen does so too).
 */
object SnippetCache {
    private val entries = ConcurrentHashMap<String, Any>()

    fun clear() = entries.clear()
}
