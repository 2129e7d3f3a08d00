package com.zomato.android.zcommons.utils

import com.zomato.commons.events.EventType

/** Posted with the section-visibility action a rating page ran, for the pages that show those sections. */
object SectionVisibilityEventKey : EventType {
    override fun getKey(): String = SectionVisibilityEventKey::class.java.canonicalName!!
}
