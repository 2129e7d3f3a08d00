/*
 * Holds a signature's byte data, its duration in milliseconds and an audio start timestamp.
 * Equality and hashing use the byte contents and the duration, not the array reference, and ignore
 * the timestamp.
 */
package com.sytavio.jalvito

import sdk.audio.recording.timing.AudioStartTimestamp

class Signature constructor(
        val dataRepresentation: ByteArray,
        val durationInMs: Long,
        val audioStartTimestamp: AudioStartTimestamp
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != Signature::class.java) return false
        other as Signature
        // contentEquals compares element by element; plain == on arrays would compare identity
        // only.
        if (!dataRepresentation.contentEquals(other.dataRepresentation)) return false
        if (durationInMs != other.durationInMs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = dataRepresentation.contentHashCode()
        result = 31 * result + durationInMs.hashCode()
        return result
    }

    override fun toString(): String =
            "Signature(dataRepresentation=${dataRepresentation.contentToString()}, durationInMs=$durationInMs, audioStartTimestamp=$audioStartTimestamp)"
}
