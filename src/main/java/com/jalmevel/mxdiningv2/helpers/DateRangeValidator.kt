/*
 * Limits a Material date picker to a window of dates given as start and end milliseconds. It is
 * written to and rebuilt from a Parcel, so the picker's constraints can carry it.
 */
package com.jalmevel.mxdiningv2.helpers

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class DateRangeValidator(val start: Long, val end: Long) : CalendarConstraints.DateValidator {

    override fun isValid(s: Long): Boolean {
        // Both bounds are inclusive: with start 100 and end 200, both 100 and 200 pass and 201
        // fails.
        return s in start..end
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeLong(end)
    }

    // Reads the bounds back in the order writeToParcel writes them.
    companion object CREATOR : Parcelable.Creator<DateRangeValidator> {
        override fun createFromParcel(parcel: Parcel) = DateRangeValidator(parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<DateRangeValidator?> = arrayOfNulls(size)
    }
}
