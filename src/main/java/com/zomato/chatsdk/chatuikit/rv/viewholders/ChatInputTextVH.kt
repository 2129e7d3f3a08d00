/*
 * Builds a form text field in code inside the row's vertical LinearLayout: a title, an
 * AppCompatEditText, and a bottom line for error or help text. bind sets the box's text only when
 * a different data object arrives, then refreshes everything else each time. Typed text reaches
 * the interaction tagged with the bound field's id, and only while the box has focus.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.rv.data.ChatInputTextViewData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

/**
 * A chat form's text field: its title, the box (hint, lines, input type, the text it starts with;
 * disabled fields cannot be typed in), and its error or help text under it. Typed text goes to
 * [Interaction.onTextChanged], leaving the box to [Interaction.onInputFocusLost].
 */
class ChatInputTextVH(
    private val container: LinearLayout,
    private val interaction: Interaction?,
) : RecyclerView.ViewHolder(container) {

    interface Interaction {
        fun onTextChanged(id: String, text: String)
        fun onInputFocusLost(id: String)
    }

    /** The field the row shows. */
    var inputData: ChatInputTextViewData? = null
        private set

    private val title = ZTextView(container.context)
    private val editText = AppCompatEditText(container.context)
    private val bottomText = ZTextView(container.context)

    init {
        container.orientation = LinearLayout.VERTICAL
        container.addView(title)
        container.addView(editText)
        container.addView(bottomText)
        // Set once per holder in init. With a null interaction the box gets no focus listener at
        // all.
        interaction?.let { editText.onFocusChangeListener = ChatInputFocusListener(this, it) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                val id = inputData?.id ?: return
                // The focus check keeps text set by bind while the box is unfocused out of
                // onTextChanged. Null text is reported as an empty string, and nothing is reported
                // before a field with an id is bound.
                if (editText.hasFocus()) interaction?.onTextChanged(id, s?.toString().orEmpty())
            }
        })
    }

    fun bind(data: ChatInputTextViewData) {
        // The box keeps what is typed while the same field is bound again (its error shown).
        if (inputData !== data) {
            inputData = data
            // Compared by identity. An equal but new data object still replaces the box's text
            // with valueText, so a rebind with a copied object drops what was typed.
            editText.setText(data.valueText?.text)
        }
        AtomicViewUtils.setTextData(title, ZTextData.create(type = 24, textData = data.title))
        editText.hint = data.hint?.text
        // Null counts as enabled; only an explicit true disables the box.
        editText.isEnabled = data.isDisabled != true
        editText.inputType = toInputType(data.inputType)
        // A null minLines or maxLines leaves the value the box already has, which on a recycled
        // row is the earlier field's.
        data.minLines?.let { editText.minLines = it }
        data.maxLines?.let { editText.maxLines = it }
        val error = data.errorText
        // An error, when present, takes the line in red and hides the help text. Without one, the
        // help text shows with no colour given.
        AtomicViewUtils.setTextData(
            bottomText,
            if (error != null) ZTextData.create(type = 21, textData = error, textColorList = R.color.sushi_red_500)
            else ZTextData.create(type = 21, textData = data.helpText)
        )
    }

    /**
     * Maps the field's input type string to Android InputType flags. Null or any unknown string
     * gives multi-line text.
     */
    private fun toInputType(type: String?): Int = when (type) {
        ChatInputTextViewData.INPUT_TYPE_NUMBER -> InputType.TYPE_CLASS_NUMBER
        ChatInputTextViewData.INPUT_TYPE_DECIMAL -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        ChatInputTextViewData.INPUT_TYPE_PHONE -> InputType.TYPE_CLASS_PHONE
        ChatInputTextViewData.INPUT_TYPE_DATE -> InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        ChatInputTextViewData.INPUT_TYPE_CAPITAL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        ChatInputTextViewData.INPUT_TYPE_WORD_CAPITALS -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        ChatInputTextViewData.INPUT_TYPE_CAP_SENTENCE -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        else -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }
}
