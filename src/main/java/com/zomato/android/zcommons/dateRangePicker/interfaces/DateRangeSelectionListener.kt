package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

/**
 * endDate may be null here, while onRangeChanged always receives both ends.
 */
interface DateRangeSelectionListener {
    fun onRangeSelected(
        startDate: Date,
        endDate: Date?
    )

    fun onRangeChanged(
        startDate: Date,
        endDate: Date
    )

    fun onRangeAction(
        id: Int,
        startDate: String,
        endDate: String
    )

    fun onReset()
}
