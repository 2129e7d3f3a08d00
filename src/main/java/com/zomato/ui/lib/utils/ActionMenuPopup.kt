/*
 * A focusable PopupWindow that lists one text row per action, titled by the title at the same
 * index; a tap tells the listener and then dismisses the popup.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * A popup menu of actions anchored at a view; tapping one tells the listener and closes the menu.
 */
class ActionMenuPopup(
    context: Context,
    private val actions: List<ActionItemData>,
    private val titles: List<CharSequence>,
    private val listener: ActionMenuHelper.TooltipInteractionListener?,
    private val trackingData: BaseTrackingData? = null
) : PopupWindow(context) {

    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        actions.forEachIndexed { index, action ->
            list.addView(ZTextView(context).apply {
                // When there are fewer titles than actions, the extra rows get null text rather
                // than failing.
                text = titles.getOrNull(index)
                setOnClickListener {
                    // The listener hears the action first and then the popup it came from; the
                    // popup is dismissed only after that, and the dismiss listener then reports
                    // onDismissed.
                    listener?.onActionClicked(action, trackingData)
                    listener?.onItemClicked(this@ActionMenuPopup)
                    dismiss()
                }
            })
        }
        contentView = list
        setOnDismissListener { listener?.onDismissed() }
        // Focusable, so the popup takes key input and the back key can close it.
        isFocusable = true
    }
}
