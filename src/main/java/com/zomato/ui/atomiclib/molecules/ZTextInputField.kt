package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * The app's text field: a material input layout round one edit text, whose text size follows the
 * ZTextView type it is given. It keeps the text watchers set on it, so that a recycled field can
 * drop them.
 */
open class ZTextInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    private val field: TextInputEditText = TextInputEditText(getContext())

    /** The watchers added through setTextWatcher, in order. */
    val textWatchers: ArrayList<TextWatcher> = ArrayList()

    var zTextViewType: Int = 0
        private set

    init {
        addView(field, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getEditText(): TextInputEditText = (super.getEditText() as? TextInputEditText) ?: field

    /** The text typed, "" when none. */
    val inputText: String get() = editText.text?.toString().orEmpty()

    @JvmName("inputTextOf")
    fun getInputText(): String = inputText

    open fun setTextWatcher(watcher: TextWatcher?) {
        watcher ?: return
        textWatchers.add(watcher)
        editText.addTextChangedListener(watcher)
    }

    fun removeTextWatcher(watcher: TextWatcher?) {
        watcher ?: return
        textWatchers.remove(watcher)
        editText.removeTextChangedListener(watcher)
    }

    fun setZTextViewType(type: Int) {
        zTextViewType = type
        ZTextView.applyTypeTo(editText, type)
    }

    /** Adds an input filter (a length limit, say) to those the field already has. */
    fun addFilter(filter: InputFilter) {
        editText.filters = editText.filters + filter
    }

    fun setMaxLines(maxLines: Int) {
        editText.maxLines = maxLines
    }

    fun setEditable(editable: Boolean) {
        editText.isFocusable = editable
        editText.isFocusableInTouchMode = editable
        editText.isCursorVisible = editable
    }

    open fun setEditTextFocusListener(listener: View.OnFocusChangeListener?) {
        editText.onFocusChangeListener = listener
    }

    /** The same, for callers that only need to know whether the field now has focus. */
    fun setEditTextFocusListener(onFocusChanged: (hasFocus: Boolean) -> Unit) {
        editText.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
    }

    /** Sets the text and puts the cursor after it. */
    fun setTextWithSelection(text: CharSequence?) {
        editText.setText(text)
        editText.setSelection(editText.text?.length ?: 0)
    }

    fun setEditTextColor(color: Int) {
        editText.setTextColor(color)
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setPaddingDimens(start: Int, top: Int, end: Int, bottom: Int) {
        val r = resources
        editText.setPaddingRelative(
            r.getDimensionPixelOffset(start), r.getDimensionPixelOffset(top),
            r.getDimensionPixelOffset(end), r.getDimensionPixelOffset(bottom)
        )
    }

    companion object {
        const val DEFAULT_INPUT_TYPE = InputType.TYPE_CLASS_TEXT
    }
}
