package com.zomato.ui.lib.data.dates

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds a DatePickerType1View in a list and binds its data.
 */
class DatePickerType1ViewHolder(val view: DatePickerType1View) : RecyclerView.ViewHolder(view) {
    val data: DatePickerType1Data?
        get() = view.data

    fun bind(data: DatePickerType1Data?) {
        view.setData(data)
    }
}
