/*
 * Holds a media item's raw parameter map and derives typed views from it: frequency skew and time
 * ranges from lists of number pairs, a title, and a URL parser. Each range property is parsed
 * again from the map on every read, and malformed data gives an empty list rather than an
 * exception. Equality and hashing go by the map alone.
 */
package com.sytavio.jalvito

import java.net.URL

open class MediaItem internal constructor(
        val parameters: Map<String, Any>
) {

    /**
     * Passes the same map reference on, letting subclasses such as MatchedMediaItem wrap an
     * existing item.
     */
    internal constructor(mediaItem: MediaItem) : this(mediaItem.parameters)

    val frequencySkewRanges: List<ValueRange>
        get() {
            val frequencySkewRanges = parameters["sh_frequencySkewRanges"] ?: return emptyList()
            // A non-list value gives an empty list; a non-list entry, a pair shorter than two, or
            // a non-number throws inside runCatching, so the whole property becomes empty;
            // elements past the second are ignored.
            return runCatching {
                (frequencySkewRanges as? List<*>)?.map {
                    val list = (it as? List<*>)!!
                    ValueRange(
                            (list[0] as Number).toDouble(),
                            (list[1] as Number).toDouble()
                    )
                } ?: emptyList()
            }.getOrDefault(emptyList())
        }

    val timeRanges: List<ValueRange>
        get() {
            // Parsed like frequencySkewRanges: each entry is a list of two numbers, e.g. [1.5, 4]
            // becomes ValueRange(1.5, 4.0).
            val timeRanges = parameters["sh_timeRanges"] ?: return emptyList()
            return runCatching {
                (timeRanges as? List<*>)?.map {
                    val list = (it as? List<*>)!!
                    ValueRange(
                            (list[0] as Number).toDouble(),
                            (list[1] as Number).toDouble()
                    )
                } ?: emptyList()
            }.getOrDefault(emptyList())
        }

    val title: String?
        get() = parameters["sh_title"]?.toString()

    companion object {
        // Parses the value's string form as a URL; null when absent or malformed.
        fun toUrl(value: Any?): URL? = runCatching {
            value?.toString()?.let(::URL)
        }.getOrNull()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return parameters == (other as MediaItem).parameters
    }

    override fun hashCode(): Int = parameters.hashCode()

    override fun toString(): String = "MediaItem($parameters)"
}
