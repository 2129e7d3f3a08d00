package com.zomato.android.book.checkavailability.fragments.communicator

import com.zomato.android.book.checkavailability.fragments.TrChangeListener

/**
 * The host's back control: its icon, what a tap on it does, and showing it.
 */
interface CheckAvailabilityNavigator {
    fun setBackClickListener(trChangeListener: TrChangeListener)
    fun setBackIconText(text: String)
    fun showBackContainer()
}
