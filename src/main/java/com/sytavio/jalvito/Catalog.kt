package com.sytavio.jalvito

/**
 * The recognition window of a catalog: minimumSignatureDurationMs() is the audio length of the first attempt and
 * maximumSignatureDurationMs() the longest signature it matches, both in milliseconds.
 */
interface Catalog {
    fun maximumSignatureDurationMs(): Long

    fun minimumSignatureDurationMs(): Long
}
