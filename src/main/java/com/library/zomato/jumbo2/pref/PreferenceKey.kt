package com.library.zomato.jumbo2.pref

/** A key that a preference (an experiment's flag) is stored under. */
interface PreferenceKey {
    fun getKey(): String
}
