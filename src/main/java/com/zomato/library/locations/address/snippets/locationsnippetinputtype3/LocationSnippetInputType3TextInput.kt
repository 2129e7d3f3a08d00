/*
 * A single-line text field built on ZTextInputField that installs one internal TextWatcher on the
 * parent during init and forwards every callback to an external watcher. setTextWatcher is
 * overridden to store that external watcher only, so callers never replace the internal one. The
 * internal watcher redraws the hint from hintTextData after each edit and shows a clear icon only
 * while there is text. setData builds hintTextData from a TextFieldData placeholder before setting
 * the text.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.google.android.material.textfield.TextInputEditText
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.TextSpanUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.lib.data.textfield.TextFieldData

class LocationSnippetInputType3TextInput @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    style: Int = R.style.Widget_Sushi_TextInputField
) : ZTextInputField(context, attrs, style) {

    val iconTintColor = ContextCompat.getColor(context, R.color.sushi_grey_400)
    /**
     * When null, text callbacks simply go unforwarded.
     */
    var externalTextWatcher: TextWatcher? = null
    /**
     * Null until setData runs; afterTextChanged rebuilds the hint from it each time.
     */
    var hintTextData: ZTextData? = null
    var focusChangeListener: View.OnFocusChangeListener? = null

    init {
        AtomicViewUtils.setInputTypeFromString(this, "sentence_caps")
        setZTextViewType(23)
        setMaxLines(1)
        defaultHintTextColor = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.sushi_grey_400
            )
        )
        isHintEnabled = false
        isErrorEnabled = false
        setHintTextAppearance(R.style.TextAppearance_Sushi_OrderTextField_Hint)
        // This must call super, because the overridden setTextWatcher here only stores
        // externalTextWatcher.
        super.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(sText: Editable?) {
                // The hint stays on the inner EditText instead of the layout, whose hint is
                // disabled above.
                hint = null
                editText.hint = TextSpanUtils.buildText(context, hintTextData, false, 12)
                externalTextWatcher?.afterTextChanged(sText)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                externalTextWatcher?.beforeTextChanged(s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing "a" shows the cross icon, and deleting the last character removes it
                // again.
                setClearIcon(
                    editText,
                    if (s.isNullOrEmpty()) null else R.string.icon_cross_filled,
                    iconTintColor
                )
                externalTextWatcher?.onTextChanged(s, start, before, count)
            }
        })
        // setEditTextFocusListener is overridden, so this stores the listener in
        // focusChangeListener instead of passing it to the parent.
        setEditTextFocusListener(
            View.OnFocusChangeListener { _, hasFocus ->
            }
        )
        editText.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    companion object {

        const val INITIAL_VALUE = 0

        // Shows the icon at the end of the field, or removes it when iconId is null.
        @JvmStatic
        fun setClearIcon(textInput: TextInputEditText, iconId: Int?, tintColor: Int?) {
            // The icon is 90% of the text size; for example, 40px text gives a 36px icon.
            val iconTextSize = (textInput.textSize * 0.9).toInt()
            // The array holds the start, top, end and bottom drawables; only the end slot (index
            // 2) is replaced below.
            val drawables = textInput.compoundDrawablesRelative
            val drawable = iconId?.let {
                val builder = IconDrawable.IconBuilder(textInput.context)
                builder.setIconChar(textInput.context.resources.getString(it))
                builder.setSize(iconTextSize)
                // A null tintColor leaves the filter null, so the icon is not tinted.
                val filter = tintColor?.let { color -> PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
                builder.drawable.apply { colorFilter = filter }
            }

            textInput.setCompoundDrawablesRelative(drawables[0], drawables[1], drawable, drawables[3])
        }
    }

    fun setData(textFieldData: TextFieldData) {
        hintTextData = ZTextData.Companion.create(
            ZTextData.Companion,
            23,
            textFieldData.placeholder,
            null, null, null, null, null, 0,
            R.color.sushi_grey_400,
            null, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, null, null, null,
            67108604
        )
        // This matches afterTextChanged, so the hint shows before any edit happens.
        hint = null
        editText.hint = TextSpanUtils.buildText(context, hintTextData, false, 12)

        // hintTextData is already set here, so any text change from this call rebuilds the new
        // hint.
        setTextWithSelection(textFieldData.text?.text)
    }

    override fun setEditTextFocusListener(focusChangeListener: View.OnFocusChangeListener?) {
        this.focusChangeListener = focusChangeListener
    }

    override fun setTextWatcher(textWatcher: TextWatcher?) {
        externalTextWatcher = textWatcher
    }

}
