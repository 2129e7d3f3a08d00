/*
 * Gives the current time in milliseconds; SystemTimeProvider reads it from the wall clock.
 */
package app

interface TimeProvider {
    fun currentTimeMs(): Long
}
