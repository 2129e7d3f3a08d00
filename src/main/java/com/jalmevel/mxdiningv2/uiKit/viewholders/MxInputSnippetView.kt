/*
 * Inflates a text input layout and binds MxInputSnippetType1Data to it: hint, input type, initial
 * value, length limit and grey bottom text. Each edit goes through the text watcher, which clears
 * the field's error, reports the text to the optional InputInteraction and then stores it in
 * currentData.enteredText. setData also reports the bound value once, so an interaction set before
 * binding sees the starting text. The done key is routed to DoneActionKeyboardListener to close
 * the keyboard.
 */
package com.jalmevel.mxdiningv2.uiKit.viewholders

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.databinding.TextInputBase
import com.jalmevel.mxdiningv2.uiKit.models.snippets.MxInputSnippetType1Data
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

class MxInputSnippetView constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<MxInputSnippetType1Data> {

    private var interaction: InputInteraction? = null
    var currentData: MxInputSnippetType1Data? = null
    val binding: TextInputBase

    fun setInteraction(interaction: InputInteraction?) {
        this.interaction = interaction
    }

    init {
        val inflater = LayoutInflater.from(context)
        val binding = TextInputBase.inflate(inflater, this, true)
        this.binding = binding

        val editText = binding.textInputField

        val textWatcher: TextWatcher = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Clearing the error before every edit removes a shown validation message as soon
                // as the user types.
                binding.textInputField.setError(null)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The interaction is called before enteredText is updated, so during the callback
                // the item still holds the previous text.
                interaction?.onTextChanged(s.toString(), currentData)
                currentData?.enteredText = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        }
        editText.setTextWatcher(textWatcher)

        val actionListener: TextView.OnEditorActionListener =
            DoneActionKeyboardListener(context, this)

        editText.getEditText().setOnEditorActionListener(actionListener)
    }


    override fun setData(data: MxInputSnippetType1Data?) {
        currentData = data
        // Null data still clears currentData, so the watcher stops writing into a previously bound
        // item.
        if (data == null) return

        val editText = binding.textInputField

        // A missing or blank hint clears the hint, so a reused view keeps no earlier item's hint.
        data.hint?.text?.takeIf { it.isNotBlank() }?.let {
            editText.setHint(it)

        } ?: editText.setHint("")

        AtomicViewUtils.setInputTypeFromString(editText, data.inputType)

        val textData: ZTextData = ZTextData.create(
            12,
            data.value,
        )

        AtomicViewUtils.bindTextInputField(editText, textData)

        // With no limit the filters are emptied, so a limit from an earlier item does not carry
        // over; a maxCharLimit of 10 caps input at 10 characters.
        data.maxCharLimit?.let {
            editText.getEditText().filters = arrayOf<InputFilter>(InputFilter.LengthFilter(it))
        } ?: editText.getEditText().setFilters(arrayOf())

        editText.setErrorEnabled(false)
        // Unlike the watcher, this passes the raw value text, which may be null.
        interaction?.onTextChanged(data.value?.text, currentData)

        AtomicViewUtils.applyTextData(
            binding.bottomText,
            ZTextData.create(
                12,
                data.bottomText,
                colorResId = R.color.sushi_grey_600
            )
        )
    }

    interface InputInteraction {
        fun onTextChanged(text: String?, item: MxInputSnippetType1Data?)
    }
}
