package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

/**
 * A cleared picker tells its sheet of a selection with no dates; endDate is null until a range
 * has its end.
 */
interface DateRangeSelectionListener {
    fun onRangeSelected(
        startDate: Date?,
        endDate: Date?
    )

    fun onRangeChanged(
        startDate: Date?,
        endDate: Date?
    )

    fun onRangeAction(
        id: Int,
        startDate: String,
        endDate: String
    )

    fun onReset()
}
