package com.zomato.android.book.tour

/**
 * A host that highlights parts of the booking screen; told when the lists it points at change.
 */
interface TourHighlight {
    fun updateHighlight()
}
