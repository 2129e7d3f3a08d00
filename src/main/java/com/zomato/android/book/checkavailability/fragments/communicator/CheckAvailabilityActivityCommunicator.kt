package com.zomato.android.book.checkavailability.fragments.communicator

import android.content.Intent

/**
 * The host activity of the availability screen, which starts the next screen of the table finder
 * flow itself so that the result comes back to it.
 */
interface CheckAvailabilityActivityCommunicator {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
