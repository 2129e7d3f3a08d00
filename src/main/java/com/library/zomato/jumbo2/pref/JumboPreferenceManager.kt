package com.library.zomato.jumbo2.pref

import android.content.Context
import android.content.SharedPreferences
import com.library.zomato.jumbo2.Jumbo

/**
 * Jumbo's own preferences (session id, last pause time), apart from the app's; opened on first use
 * with the context that Jumbo's device info gives.
 */
class JumboPreferenceManager private constructor() {
    private var preferences: SharedPreferences? = null

    @Synchronized
    fun getPreferences(): SharedPreferences {
        return preferences ?: Jumbo.deviceInfo!!.currentContext()!!
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .also { preferences = it }
    }

    companion object {
        const val PREFS_NAME = "jumbo_preferences"

        private val instance = JumboPreferenceManager()

        @JvmStatic
        fun getInstance(): JumboPreferenceManager = instance
    }
}
