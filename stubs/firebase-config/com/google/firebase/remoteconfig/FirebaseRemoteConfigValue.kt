// Stand-in for Firebase Remote Config's value, which no registry serves: a setting's text and
// where it came from (a static value or the app's defaults).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigValue internal constructor(private val value: String, private val source: Int) {
    fun getSource(): Int = source

    /** "true", "1", "yes", "y" and "on" are true; anything else (and no value) is false. */
    fun asBoolean(): Boolean = value.lowercase() in setOf("true", "1", "yes", "y", "on")

    /** A value that is not a whole number reads as 0. */
    fun asLong(): Long = value.toLongOrNull() ?: 0L
}
