package com.zomato.android.book.checkavailability.fragments

import com.zomato.android.book.models.DiningPreference

/**
 * The seating preferences of a booking: whether the restaurant asks for them, its questions, and
 * the option ids chosen (sent with the booking).
 */
class DiningPrefState(val owner: UnderlineStyle) {
    var isEnabled = false
    lateinit var diningPreference: DiningPreference
    var cardsForBooking: ArrayList<String> = ArrayList()
}
