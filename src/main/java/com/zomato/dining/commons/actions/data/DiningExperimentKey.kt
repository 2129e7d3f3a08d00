/*
 * Serves as both an event type and a preference key; the key is the class's canonical name, so
 * both companion instances return the same key.
 */
package com.zomato.dining.commons.actions.data

import com.library.zomato.jumbo2.pref.PreferenceKey
import com.zomato.commons.events.EventType

class DiningExperimentKey : EventType, PreferenceKey {

    override fun getKey(): String =
        DiningExperimentKey::class.java.canonicalName

    companion object {
        val instance: DiningExperimentKey = DiningExperimentKey()
        val fallbackInstance: DiningExperimentKey = DiningExperimentKey()
    }
}
