/*
 * Reports whether a date-range pick was confirmed, with its dates, or cancelled.
 */
package com.zomato.android.zcommons.dateRangePicker.interfaces

import java.util.Date

interface DateRangeConfirmListener {
    fun onDatesConfirmed(
        startDate: Date?,
        endDate: Date?
    )

    fun onCancelled()
}
