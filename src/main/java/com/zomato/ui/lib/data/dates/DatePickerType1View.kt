/*
 * Shows each date of a DatePickerType1Data as an equal-width button in a horizontal row, keeping
 * the tapped date selected both in the data and on screen.
 */
package com.zomato.ui.lib.data.dates

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * Shows the dates of a DatePickerType1Data side by side as buttons; tapping one selects it.
 */
class DatePickerType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<DatePickerType1Data> {

    var data: DatePickerType1Data? = null
        private set

    init {
        orientation = HORIZONTAL
    }

    override fun setData(data: DatePickerType1Data?) {
        this.data = data
        // Clears the old buttons so that binding again, for example when a list recycles the view,
        // does not stack a second row.
        removeAllViews()
        data?.dateInfoData?.forEach { date ->
            val button = ZButton(context)
            // A date with no button text shows its title text.
            button.setText(date.dateButton?.text ?: date.titleData?.text)
            button.isSelected = date.isSelected == true
            button.setOnClickListener {
                // Identity comparison marks only the tapped date as selected, even when two dates
                // hold equal values.
                data.dateInfoData?.forEach { it.isSelected = it === date }
                for (i in 0 until childCount) getChildAt(i).isSelected = getChildAt(i) === button
            }
            addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}
