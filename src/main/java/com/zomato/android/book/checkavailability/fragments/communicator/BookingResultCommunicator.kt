package com.zomato.android.book.checkavailability.fragments.communicator

/**
 * A host told that the booking flow ended well, so it returns RESULT_OK to its caller.
 */
interface BookingResultCommunicator {
    fun setResultOk()
}
