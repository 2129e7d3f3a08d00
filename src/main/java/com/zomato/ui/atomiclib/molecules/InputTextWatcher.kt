package com.zomato.ui.atomiclib.molecules

import android.text.Editable
import android.text.TextWatcher
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData

/** Keeps the row's data in step with its field: what is typed becomes the item's text. */
class InputTextWatcher(private val item: ZInputTypeData, private val holder: InputTextViewHolder) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        item.text = s?.toString()
    }
}
