/*
 * Callback run with the value picked in a single-date picker. It formats that value as a
 * day/month/year string in UTC and reports it to the interaction provider, along with the picker's
 * header text and the action's id.
 */
package com.jalmevel.mxdiningv2.helpers

import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowDatePickerData
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal class ResolveClickActionByDataLambda10(
    private val datePicker: MaterialDatePicker<Long>,
    private val baseSnippetInteractionProvider: BaseSnippetInteractionProvider?,
    private val actionData: Any
) : Function1<Long, Unit> {
    override fun invoke(it: Long) {
        val utcMillis = datePicker.headerText
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.timeInMillis = it
        val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        // Formatting in UTC keeps the picked value on its own calendar day, whatever the device
        // time zone is.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val dateString = sdf.format(calendar.time)

        baseSnippetInteractionProvider?.onDateSelected(utcMillis!!, dateString, (actionData as DmxShowDatePickerData).id)
    }
}
