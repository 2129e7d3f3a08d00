/*
 * Limits a material date picker to an inclusive range of millisecond dates, and can be written to
 * and rebuilt from a Parcel.
 */
package com.zomato.chatsdk.utils.helpers

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

class DateRangeValidator(@JvmField val start: Long, @JvmField val end: Long) : CalendarConstraints.DateValidator {

    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong())

    override fun describeContents(): Int {
        return 0
    }

    override fun isValid(date: Long): Boolean {
        // Both ends are inclusive: with start 100 and end 200, 100 and 200 pass but 99 fails. If
        // start is greater than end, no date passes.
        return start <= date && end >= date
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes start before end, the same order the Parcel constructor reads them back; swapping
        // either side would swap the bounds.
        parcel.writeLong(start)
        parcel.writeLong(end)
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR, so this companion needs that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<DateRangeValidator> {
        override fun createFromParcel(parcel: Parcel): DateRangeValidator {
            return DateRangeValidator(parcel)
        }

        override fun newArray(size: Int): Array<DateRangeValidator?> {
            return arrayOfNulls(size)
        }
    }
}
