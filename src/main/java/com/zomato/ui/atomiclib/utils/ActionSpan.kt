package com.zomato.ui.atomiclib.utils

import android.text.style.ClickableSpan
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/** A tappable part of a text: a tap hands the button's click action, when it has one, to the listener. */
class ActionSpan(
    private val onClickListener: (ActionItemData) -> Unit,
    private val actionData: ButtonData?
) : ClickableSpan() {
    override fun onClick(widget: View) {
        actionData?.clickAction?.let(onClickListener)
    }
}
