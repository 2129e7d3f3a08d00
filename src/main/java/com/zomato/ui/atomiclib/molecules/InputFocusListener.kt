package com.zomato.ui.atomiclib.molecules

import android.view.View
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/** Keeps the row's data in step with its field: the focused field is the selected one. */
class InputFocusListener(private val item: ZInputTypeData, private val holder: InputTextViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        item.inputTextData?.isSelected = hasFocus
    }
}
