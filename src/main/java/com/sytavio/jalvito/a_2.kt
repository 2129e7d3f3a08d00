package com.sytavio.jalvito

/**
 * The recognition window of a catalog: d() is the audio length of the first attempt and b() the
 * longest signature it matches, both in milliseconds.
 */
interface a_2 {
    fun b(): Long

    fun d(): Long
}
