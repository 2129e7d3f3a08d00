package com.jalmevel.mxdiningv2.helpers

import android.view.View
import com.google.android.material.timepicker.MaterialTimePicker
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxShowTimePickerData
import java.util.Locale

/**
 * The time picker's OK button: hands the picked time to the provider as shown ("7:05 PM") and as
 * sent ("19:05"), for the picker snippet whose id the action carries.
 */
class ButtonClickListener(
    private val picker: MaterialTimePicker,
    private val snippetInteractionProvider: BaseSnippetInteractionProvider?,
    private val actionItemData: DmxShowTimePickerData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val hour = picker.hour
        val minute = picker.minute
        val displayHour = if (hour % 12 == 0) 12 else hour % 12
        val displayTime = String.format(Locale.ENGLISH, "%d:%02d %s", displayHour, minute, if (hour < 12) "AM" else "PM")
        val time = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
        snippetInteractionProvider?.onTimeSelected(displayTime, time, actionItemData.id)
    }
}
