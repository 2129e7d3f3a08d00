package com.zomato.ui.lib.organisms.snippets.genericsheet

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.ActionSheetButtonData

/** Holds one button of an actions sheet; a tap hands the button's click action to the listener. */
class GenericSheetViewHolder(
    private val button: ZButton,
    val listener: GenericSheetListener?
) : RecyclerView.ViewHolder(button) {

    interface GenericSheetListener {
        fun onButtonClicked(data: ActionItemData?)

        /** A sheet action was tapped; by default this is the button's click. */
        fun onSheetActionClicked(clickAction: ActionItemData) = onButtonClicked(clickAction)
    }

    var data: ActionSheetButtonData? = null
        private set

    fun bind(data: ActionSheetButtonData) {
        this.data = data
        ZButton.setButtonData(button, data.buttonData)
        button.setOnClickListener {
            // A null click action is not forwarded.
            data.getClickAction()?.let { listener?.onSheetActionClicked(it) }
        }
    }
}
