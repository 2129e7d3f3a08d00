package com.zomato.library.mediakit.reviews.writereview.view

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.textfield.TextInputEditText
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * A tag question's tag box: the tags picked so far, each a view in [tagContainer], followed by
 * the field where a new tag is typed. Typing, submitting, a backspace on the empty field, gaining
 * focus and a tag's removal go to [listener].
 */
class TagInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onTagRemoved(tag: ReviewTagItemData)

        /** False turns the edit down: the field goes back to its text before it. */
        fun onQueryChanged(text: String): Boolean
        fun onSubmit()
        fun onBackspaceOnEmpty()
        fun onFocused()
    }

    var listener: Listener? = null

    /** Set while a backspace on the empty field removes the last tag. */
    var pendingTagRemoval: Boolean = false

    val tagContainer: FlexboxLayout = FlexboxLayout(context).apply { flexWrap = FlexWrap.WRAP }
    val inputEditText: TextInputEditText = TextInputEditText(context)
    private var acceptedText = ""

    init {
        inputEditText.imeOptions = EditorInfo.IME_ACTION_DONE
        inputEditText.isSingleLine = true
        tagContainer.addView(inputEditText)
        addView(tagContainer)
        inputEditText.setOnEditorActionListener(TagInputEditorActionListener(this))
        inputEditText.setOnKeyListener(TagInputKeyListener(inputEditText, this))
        // Gaining focus is reported, losing it is not (FocusChangeDispatcher's case 0).
        inputEditText.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) listener?.onFocused() }
        inputEditText.doAfterTextChanged { editable ->
            val text = editable?.toString().orEmpty()
            if (text != acceptedText) {
                if (listener?.onQueryChanged(text) == false) {
                    inputEditText.setText(acceptedText)
                    inputEditText.setSelection(acceptedText.length)
                } else {
                    acceptedText = text
                }
            }
        }
    }

    fun setInputListener(inputListener: Listener?) {
        listener = inputListener
    }

    fun setText(text: String) = inputEditText.setText(text)

    fun setHint(hint: String?) {
        inputEditText.hint = hint
    }

    /** A tag is typed in at most [length] characters. */
    fun setMaxTagLength(length: Int) {
        inputEditText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setFocus(focus: Boolean) {
        if (focus) inputEditText.requestFocus() else inputEditText.clearFocus()
    }
}
