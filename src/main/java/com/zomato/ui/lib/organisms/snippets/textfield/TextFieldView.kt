/*
 * Binds a TextFieldData to a form text input and chooses between a boxed layout with a reverse
 * counter and a single-line layout that uses the input field's own counter. setData stores the
 * data, fills the title and error views, builds the input filter list, attaches a
 * TextChangeListener and then loads the initial text. On each edit, the listener writes the
 * trimmed text back into the data, updates the counter and text size, notifies the interaction,
 * and sets the subtitle and button state from the validation regex. applyStyle draws the rounded
 * box and turns the border and counter to the theme color once a length passes the limit.
 * TextFieldLimitListener calls applyStyle through mainHandler, and that handler is cleared on
 * detach.
 */
package com.zomato.ui.lib.organisms.snippets.textfield

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.application.zomato.partner.dining.R
import com.zomato.chatsdk.chatuikit.helpers.ChatUiKitUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData

class TextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: FormFieldInteraction? = null,
    val inputFilter: InputFilter?
) : FrameLayout(context, attrs, defStyleAttr), DataBindable<TextFieldData> {

    val defaultText = ""
    /**
     * View.inflate with this as root attaches the layout and returns the root, so inflatedView is
     * this TextFieldView itself; styling, padding and haptics apply to the whole field.
     */
    val inflatedView = inflate(context, R.layout.form_field_textfield, this)
    val textInputField = findViewById<ZTextInputField>(R.id.edit_text)
    val reverseCounterView = findViewById<ZTextView>(R.id.reverse_char_counter)
    val titleView = findViewById<ZTextView>(R.id.title)
    val subtitleView = findViewById<ZTextView>(R.id.subtitle)
    /**
     * Set by setData; applyStyle reads its colors and falls back to the fixed sushi colors while
     * it is null.
     */
    var fieldData: TextFieldData? = null
    /**
     * Milliseconds that TextFieldLimitListener waits before restoring normal styling after a
     * rejected input.
     */
    val debounceDelay = 500L
    /**
     * Shared with TextFieldLimitListener for the delayed style reset; onDetachedFromWindow clears
     * it so that no reset runs after detach.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Matched as a substring of data.inputType, so any input type containing it turns on both the
     * AllCaps filter and isAllCaps.
     */
    val capsInputType = "capitals"
    /**
     * Rebuilt on each reverse-counter setData and handed to MaxLengthInputFilter.
     */
    var limitListener: TextFieldLimitListener? = null

    /**
     * Paints rootView as a rounded box with a pico-width border and colors the counter. maxLength
     * is the length being checked, not the limit: when maxLimit is non-null and maxLength exceeds
     * it, both border and counter take themeColor700. For example, with limit 10, a maxLength of
     * 11 gives the alert colors and 0 gives the normal ones. A null maxLimit always gives normal
     * colors.
     */
    fun applyStyle(rootView: View?, maxLength: Int, maxLimit: Int?) {
        rootView?.apply {
            val statusStrokeWidth = context.resources.getDimension(R.dimen.sushi_spacing_base)

            var bgColor = AtomicViewUtils.resolveColorWithAlpha(context, fieldData?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            var borderColor = AtomicViewUtils.resolveColorWithAlpha(context, fieldData?.borderColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_300)
            var counterTextColor = AtomicViewUtils.resolveColorWithAlpha(context, fieldData?.counterTextColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_400)
            // Eight values, an x and a y radius for each of the four corners, all set to
            // sushi_spacing_base.
            val backgroundRadius = floatArrayOf(
                statusStrokeWidth,
                statusStrokeWidth,
                statusStrokeWidth,
                statusStrokeWidth,
                statusStrokeWidth,
                statusStrokeWidth,
                statusStrokeWidth,
                statusStrokeWidth
            )

            if (maxLimit != null) {
                if (maxLength > maxLimit) {
                    borderColor = ThemeUtils.getColorFromAttribute(R.attr.themeColor700, context)
                }
            }
            AtomicViewUtils.setRoundedBackgroundWithCornerRadii(this@apply, bgColor, backgroundRadius, borderColor, resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))

            if (maxLimit != null) {
                if (maxLength > maxLimit) {
                    counterTextColor = ThemeUtils.getColorFromAttribute(
                        R.attr.themeColor700,
                        context
                    )
                }
            }
            reverseCounterView.setTextColor(counterTextColor)
            val textPadding = AtomicViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_nano, context)
            // End and bottom padding are twice the nano spacing, and the padding is reapplied on
            // every style change.
            setPaddingRelative(textPadding, textPadding, textPadding * 2, textPadding * 2)
        }
    }

    /**
     * Drops any pending style reset so that it cannot run against a detached view.
     */
    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Sets defaultText first, then appends data.text.text to the resulting editable. When the
     * data, its text or the string is null, or the editable is not a SpannableStringBuilder,
     * defaultText is set again and nothing is appended.
     */
    fun updateEditText(data: TextFieldData?) {
        textInputField.editText.apply {
            val value = data?.text?.text
            if (value != null) {
                setText(SpannableStringBuilder(defaultText))
                // Append to the editable set above; falls back to the default text if it is not a SpannableStringBuilder
                if ((text as? SpannableStringBuilder)?.append(SpannableStringBuilder(value)) != null) {
                    return
                }
            }
            setText(SpannableStringBuilder(defaultText))
        }
    }

    /**
     * Holds the TextFieldData it was built for, so each setData installs a new watcher tied to
     * that call's data.
     */
    class TextChangeListener(
        val data: TextFieldData,
        val textFieldView: TextFieldView
    ) : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

            if (data.reverseCounterStyle) {
                val currentLength = editable?.length ?: 0
                val maxLength = data.maxTextLength ?: 0
                // Under the limit, the counter shows the plain remaining count; with limit 50 and
                // 12 characters typed it shows 38. At or past the limit it uses characters_left
                // with zero or a negative number. A null maxTextLength counts as 0, so any text
                // takes the string branch.
                textFieldView.reverseCounterView.text = if (currentLength < maxLength) {
                    "${maxLength - currentLength}"
                } else {
                    textFieldView.context.getString(R.string.characters_left, maxLength - currentLength)
                }
            }

            val text = data.text
            if (text != null) {
                // Only the trimmed text reaches data; the edit text itself keeps leading and
                // trailing spaces.
                text.text = editable.toString().trim()
            } else {
                data.text = TextData(editable.toString().trim())
            }
            // The interaction receives data after the text update but before the regex check
            // below.
            textFieldView.interaction?.handleFormField(data)

            textFieldView.textInputField.apply {
                // Only single-line fields resize: style 22 while empty and 23 once any character
                // is present.
                if (editText.maxLines == 1){
                    val isTextEmpty = editable?.let { it.toString().length == 0 }?:false

                    if (isTextEmpty) {
                        editText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ChatUiKitUtils.getTextSize(ZTextView.Companion, 22, textFieldView.context.resources)
                        )
                    } else {
                        editText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ChatUiKitUtils.getTextSize(ZTextView.Companion, 23, textFieldView.context.resources)
                        )
                    }
                }
            }

            // With no regex the result is false, and blank text never passes. The pattern is
            // compiled on every change, and matches requires the whole text to fit it.
            val isRegexMatching = data.validationRegex?.let {
                val regex = Regex(it)
                editable != null && editable.isNotBlank() && regex.matches(editable)

            } ?: false

            // INVISIBLE keeps the subtitle's space, so the layout does not jump as validity flips.
            if (isRegexMatching) {
                textFieldView.subtitleView.visibility = View.INVISIBLE
                textFieldView.interaction?.updateButtonState(true)
            } else {
                textFieldView.subtitleView.visibility = View.VISIBLE
                textFieldView.interaction?.updateButtonState(false)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

    }

    override fun setData(data: TextFieldData?) {
        // Null data leaves the view and its previous binding unchanged.
        if (data == null) return

        fieldData = data
        data.title?.let {
            AtomicViewUtils.setTextData(
                titleView,
                ZTextData.Companion.create(23, it, colorRes = R.color.sushi_grey_900)
            )
        } ?: run { titleView.visibility = GONE }

        data.errorText?.let {
            AtomicViewUtils.setTextData(
                subtitleView,
                ZTextData.Companion.create(21, it, colorRes = R.color.sushi_red_600)
            )
        } ?: run { subtitleView.visibility = GONE }

        // Filters are collected in order: constructor filter, then AllCaps, then one length
        // filter. They replace the edit text's filters only when the list is non-empty.
        val filters = mutableListOf<InputFilter>()
        inputFilter?.let { filters.add(it) }

        if (data.inputType.contains(capsInputType)) {
            filters.add(InputFilter.AllCaps())
        }

        // An inactive field skips filters, hint and counter setup, but it still gets the watcher,
        // caps, IME action and text below.
        if (data.isInactive == true) {
            textInputField.setEditable(false)
        } else {
            inflatedView?.isHapticFeedbackEnabled = true
            if (data.reverseCounterStyle) {
                reverseCounterView?.visibility = VISIBLE
                textInputField.apply {
                    setEditable(true)
                    editText.hint = data.placeholder?.text ?: ""
                    editText.setGravity(Gravity.NO_GRAVITY)
                    editText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        ChatUiKitUtils.getTextSize(ZTextView.Companion, 24, this@TextFieldView.context.resources)
                    )
                    editText.background = null
                    editText.layoutParams?.height = AtomicViewUtils.getDimensionPixelOffset(R.dimen.size_75, editText.context)
                    // Draws the normal style: DEFAULT_VALUE is 0 and never exceeds a limit.
                    applyStyle(inflatedView, DEFAULT_VALUE, data.maxTextLength)
                    // The input field's own hint and counter are off because reverseCounterView
                    // shows the count.
                    isHintEnabled = false
                    isCounterEnabled = false
                    limitListener = TextFieldLimitListener(data, this@TextFieldView)
                    // MaxLengthInputFilter trims input to the limit and calls limitListener, which
                    // flashes the alert style.
                    data.maxTextLength?.let { maxLength ->
                        filters.add(MaxLengthInputFilter(maxLength, limitListener))
                    }
                }
            } else {
                reverseCounterView?.visibility = GONE
                textInputField.apply {
                    setEditable(true)
                    editText.hint = data.placeholder?.text ?: ""
                    editText.setGravity(Gravity.NO_GRAVITY)
                    setMaxLines(1)

                    isHintEnabled = false
                    // The field's own counter shows the limit. Input is hard-capped only when
                    // shouldExceedCharLimitAllowed is false; null or true lets typing go past the
                    // limit.
                    data.maxTextLength?.let { maxChars ->
                        counterMaxLength = maxChars
                        isCounterEnabled = true
                        if (data.shouldExceedCharLimitAllowed?.not() == true){
                            filters.add(InputFilter.LengthFilter(maxChars))
                        }
                    } ?: run{
                        isCounterEnabled = false
                    }
                }
            }

            if (filters.isNotEmpty()) {
                textInputField.editText.filters = filters.toTypedArray()
            }
        }

        textInputField.apply {
            editText.isAllCaps = data.inputType.contains(capsInputType)
            setTextWatcher(TextChangeListener(data, this@TextFieldView))
            setEditTextFocusListener { hasFocus -> this@TextFieldView.interaction?.onFocusChange(hasFocus) }
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
        }
        updateEditText(data)
    }

    companion object {
        /**
         * Used as a length of 0 for normal styling and as the base for the over-limit length (0 +
         * 1) when no limit is set.
         */
        const val DEFAULT_VALUE = 0
    }
}
