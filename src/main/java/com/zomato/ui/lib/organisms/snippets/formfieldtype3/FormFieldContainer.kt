/*
 * Rebuilds its rows from a FormFieldDataType3 on every setData. Each row is a vertical
 * LinearLayout with a title at child 0 and a ZTextInputField at child 1. Fields that are not
 * TextFieldData, or are hidden, get no row. Each input's focus listener scans the rows to find its
 * own, setting focusedIndex. Its text watcher writes the current text into values under the
 * field's id. setData clears both, so they only describe the current bind.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype3

import android.view.View
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.formfieldtype3.FormFieldDataType3
import com.zomato.ui.lib.data.textfield.TextFieldData

/**
 * Form field type 3: one row per text field (its title, then its input at index 1). [focusedIndex]
 * is the row whose input holds focus, or -1; [values] are what was typed, by field id.
 */
class FormFieldContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<FormFieldDataType3> {

    /**
     * Counts only the rows shown. With fields [hidden, text, text], focusing the last input gives
     * 1.
     */
    var focusedIndex: Int = -1
    var data: FormFieldDataType3? = null
        private set
    /**
     * Holds only fields edited since the last setData. Rows that share an id share one entry.
     */
    val values: MutableMap<String, String> = mutableMapOf()

    init {
        orientation = VERTICAL
    }

    override fun setData(data: FormFieldDataType3?) {
        this.data = data
        removeAllViews()
        // Cleared before new rows exist, so no old field's text survives a rebind.
        values.clear()
        focusedIndex = -1
        data?.inputFields?.forEach { field ->
            val textData = field.formFieldData as? TextFieldData ?: return@forEach
            if (field.isHidden == true) return@forEach
            val row = LinearLayout(context).apply { orientation = VERTICAL }
            val title = ZTextView(context)
            AtomicViewUtils.applyTextDataHidden(title, ZTextData.create(13, textData.title))
            val input = ZTextInputField(context)
            input.setTextWithSelection(textData.text?.text)
            // The app's merged FocusChangeHandler's case 1, run here: remembers which row holds the
            // focused edit text (-1 for none).
            input.setEditTextFocusListener(View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Relies on every child being a row built below, with its input at position 1.
                    for (i in 0 until childCount) {
                        val editText = ((getChildAt(i) as? LinearLayout)?.getChildAt(1) as? ZTextInputField)?.editText
                        if (editText != null && v === editText) focusedIndex = i
                    }
                } else {
                    focusedIndex = -1
                }
            })
            // Captured per row. A field with a null id is shown, but nothing it receives is
            // recorded.
            val id = textData.id
            // Attached after setTextWithSelection, so the initial text is not recorded in values.
            input.setTextWatcher(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Cleared text is stored as "" rather than removed.
                    if (id != null) values[id] = s?.toString().orEmpty()
                }
            })
            row.addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            row.addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
