/*
 * Builds an alert's view in code on each setData: a vertical column with a text view for each text
 * that is not null (title, message, then both subtitles), then a button for each action present,
 * in the order positive, negative, neutral. Each button hands its own ButtonData to the matching
 * listener method.
 */
package com.zomato.ui.atomiclib.utils.rv

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** Shows an alert in a container: its title and texts, then its buttons, which tell the listener. */
class AlertViewHolder(private val container: FrameLayout, val actionListener: AlertActionListener) {
    fun setData(data: AlertData) {
        val context = container.context
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        listOfNotNull(data.title, data.message, data.subtitle1, data.subtitle2).forEach {
            column.addView(TextView(context).apply { text = it.text })
        }
        fun addButton(button: ButtonData?, onClick: (ButtonData) -> Unit) {
            // A null action adds no button and no listener call.
            button ?: return
            column.addView(Button(context).apply {
                text = button.text
                setOnClickListener { onClick(button) }
            })
        }
        addButton(data.positiveAction) { actionListener.onPositiveClick(it) }
        addButton(data.negativeAction) { actionListener.onNegativeClick(it) }
        addButton(data.neutralAction) { actionListener.onActionClicked(it) }
        // Clearing the container first makes a second setData replace the alert instead of
        // stacking a second column under it.
        container.removeAllViews()
        container.addView(column)
    }
}
