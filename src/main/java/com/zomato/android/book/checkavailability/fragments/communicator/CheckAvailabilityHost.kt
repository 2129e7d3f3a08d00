package com.zomato.android.book.checkavailability.fragments.communicator

/**
 * The availability screen's host: whether the home screen opened it (and forgetting that).
 */
interface CheckAvailabilityHost {
    fun isTriggeredFromHome(): Boolean
    fun clearHomeTrigger()
}
