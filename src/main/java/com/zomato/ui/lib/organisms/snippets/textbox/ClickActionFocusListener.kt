package com.zomato.ui.lib.organisms.snippets.textbox

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData

/** A text field that opens something instead of taking input: gaining focus runs its click action. */
class ClickActionFocusListener(
    private val field: TextFieldView,
    private val clickAction: ActionItemData
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) field.interaction?.handleClickAction(clickAction)
    }
}
