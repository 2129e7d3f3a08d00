package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout

/**
 * A text field: its edit text, an optional toggle beside it (a show-password or clear control that
 * a tap on the field can trigger), and the listener of taps on the field's start and end icons.
 */
class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface IconClickListener {
        fun onStartIconClick()

        fun onEndIconClick()
    }

    val editText: EditText = EditText(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    var toggle: View? = null

    var iconListener: IconClickListener? = null
}
