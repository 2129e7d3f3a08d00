/*
 * Extends a MediaItem with three optional floats c, d and e and an audio start timestamp; equality
 * and hashing add the three floats to the parent's parameter comparison but leave the timestamp
 * out.
 */
package com.sytavio.jalvito

import sdk.audio.recording.timing.AudioStartTimestamp

class MatchedMediaItem internal constructor(
        mediaItem: MediaItem,
        val c: Float? = null,
        val d: Float? = null,
        val e: Float? = null,
        val audioStartTimestamp: AudioStartTimestamp
) : MediaItem(mediaItem) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The check is on the exact class, so a plain MediaItem with the same parameters never
        // equals a MatchedMediaItem.
        if (other?.javaClass != MatchedMediaItem::class.java) return false
        if (!super.equals(other)) return false
        other as MatchedMediaItem
        if (c != other.c) return false
        if (d != other.d) return false
        if (e != other.e) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (c?.hashCode() ?: 0)
        result = 31 * result + (d?.hashCode() ?: 0)
        result = 31 * result + (e?.hashCode() ?: 0)
        return result
    }
}
