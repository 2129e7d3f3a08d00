package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Posted to close the open generic form sheets; the sheets do not read its data. */
object GenericFormEvent : EventType {
    override fun getKey(): String = GenericFormEvent::class.java.canonicalName!!
}
