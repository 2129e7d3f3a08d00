/*
 * Renders an amount-entry card with a background image or Lottie, a title with optional icons,
 * subtitles, a prefixed amount field and a checkbox, and reports user actions through
 * InteractionListener. setData stores the bound data and then runs setupTextfield, setupCheckbox
 * and setupBackground. Each text edit goes through the TextWatcher: it guards the prefix, strips
 * non-digits and calls validateInput, which regroups the number or trims the last character and
 * shows min or max errors in subtitle3. Every setText inside that path calls the watcher again, so
 * the text settles over repeated passes and any error must be set last. Checkbox changes and
 * keyboard-footer actions feed into the same checkbox listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type43

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.jalmevel.mxdiningv2.helpers.RequestHeaders
import com.jalmevel.mxdiningv2.jumbo.TrackingDispatcher as JumboTracker
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.KeyboardFooterPayload
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.applyOutlineRadius
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.resolveColorWithAlpha
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setTitleWithIcon
import com.zomato.ui.atomiclib.utils.setTopBottomCornerRadii
import com.zomato.ui.atomiclib.utils.setTrackingClickListener
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class ZV3ImageTextSnippetType43 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: InteractionListener? = null,
    private val imeActionEnabled: Boolean? = false
) : ConstraintLayout(context, attrs, defStyleAttr), DataBindable<V3ImageTextSnippetDataType43> {
    private val inputField: ZTextInputField
    private val titleView: ZTextView
    private val bgImageView: ZRoundedImageView
    private val bgLottieView: ZLottieAnimationView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val subtitle3View: ZTextView
    private val checkBox: ZCheckBox
    private var data: V3ImageTextSnippetDataType43? = null
    private val checkChangeListener: CompoundButton.OnCheckedChangeListener
    /**
     * Fixed prefix taken from preTextfieldText; the watcher puts it back whenever an edit changes
     * the start of the text.
     */
    private var lastText = ""
    private val amountFormat: DecimalFormat

    /**
     * Upper bound for a valid amount, 9999 when the data has no max limit.
     */
    private val maxAmount: Int get() = data?.textField?.maxValueLimitData?.amount ?: 9999

    /**
     * Writes the amount as the prefix "₹" plus a grouped number, so 1200 becomes "₹1,200". The
     * equality check matters: setText calls the watcher again, which formats the same value, and
     * skipping an unchanged string ends that loop.
     */
    private fun setCommaSeperated(tipInput: Int) {
        val cursorPosition = inputField.editText.text.toString()
        val inputText = "₹${amountFormat.format(tipInput)}"
        if (inputText!= cursorPosition) {
            inputField.editText.setText(inputText)
        }
    }

    init {
        // FLOOR only affects fractional digits, and the Int passed to this format has none.
        amountFormat = DecimalFormat("##,##,##0.##", DecimalFormatSymbols.getInstance()).apply {
            roundingMode = RoundingMode.FLOOR
        }
        // The layout must be inflated before any findViewById below, or the lookups fail.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_43, this)
        inputField = findViewById(R.id.text_input_field_layout)
        titleView = findViewById(R.id.title)
        bgImageView = findViewById(R.id.bg_image)
        bgLottieView = findViewById(R.id.bg_lottie)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        subtitle3View = findViewById(R.id.subtitle3)
        checkBox = findViewById(R.id.check_box)

        inputField.setEndIconVisible(false)
        inputField.setZTextViewType(23)

        inputField.editText?.setPadding(
            0,
            getPixelOffset(R.dimen.sushi_spacing_between, context),
            0,
            getPixelOffset(R.dimen.sushi_spacing_between, context)
        )
        inputField.editText?.gravity = Gravity.CENTER
        inputField.gravity = Gravity.CENTER

        inputField.setPaddingDimens(
            top = R.dimen.sushi_spacing_pico,
            bottom = R.dimen.sushi_spacing_micro
        )

        inputField.editText.setBackgroundWithStroke(
            ContextCompat.getColor(context, R.color.sushi_white),
            getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat(),
            borderColor = ContextCompat.getColor(context, R.color.sushi_grey_300),
            borderWidth = getPixelOffset(R.dimen.sushi_spacing_pico, context),
            bottomLeftRadius = getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat(),
            bottomRightRadius = getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat()
        )

        // Runs on every edit, including the setText calls made by this class, so each pass starts
        // by clearing any error shown earlier.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(textValue: CharSequence?, start: Int, before: Int, count: Int) {
                clearErrorState()

                // Check if there are any replaced characters in the beginning
                if (!textValue.toString().startsWith(lastText)) {
                    // The edit removed or changed the prefix, so the text is reset to the bare
                    // prefix and the cursor moves to the end; that setText runs this watcher
                    // again.
                    val editTextInputField = inputField
                    editTextInputField.editText.setText(lastText)
                    Selection.setSelection(inputField.editText.text, inputField.editText.length())
                }

                // Builds a plain numeric string from the display text: "₹1,250.5" splits into
                // ["₹1,250", "5"], the whole part becomes "1250" and the result is "1250.5".
                if (!textValue.isNullOrEmpty()) {
                    val stringAmount = textValue.toString()
                    val amountValues = stringAmount.split('.')
                    val numberPart = ListUtils.getItemAt(0, amountValues)?: stringAmount
                    val textAmount = numberPart.replace("""[^0-9]""".toRegex(),"")

                    val finalTextAmount = textAmount + if ((ListUtils.getItemAt(1, amountValues)?.length?:0) > 0) ".${ListUtils.getItemAt(1, amountValues)}" else ""

                    // An empty result means no digits are left, for example when only the prefix
                    // remains, so an error with no text is shown.
                    if (finalTextAmount == "") {
                        showError(null)
                    }

                    validateInput(finalTextAmount, stringAmount, false, amountValues)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        // The field stays hidden until setupTextfield finds textField data. The listener accepts
        // only digits, and any prefix or grouping comes from setText.
        inputField.editText?.apply {
            visibility = View.INVISIBLE
            if (imeActionEnabled == true) {
                imeOptions = EditorInfo.IME_ACTION_DONE
            }
            keyListener = DigitsKeyListener.getInstance("0123456789")
            addTextChangedListener(textWatcher)
        }

        // Focus changes are passed on only after data has been bound.
        inputField.editText?.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            data?.let { interaction?.onZV3ImageTextSnippetType43FocusChanged(hasFocus, it) }
        }

        // The Done key is handled only when imeActionEnabled is true. A non-blank field reports
        // the action with true.
        if (imeActionEnabled == true) {
            inputField.editText?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (inputField.editText?.text?.toString()?.isNotBlank() != true) {
                        // keyboard is hanging. so clear focus to close keyboard.
                        inputField.editText?.clearFocus()
                    } else {
                        interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(true)
                    }
                    true
                } else {
                    false
                }
            }
        }

        titleView.compoundDrawablePadding = getPixelOffset(R.dimen.sushi_spacing_micro, context)
        // A tap is forwarded only when the title's suffix icon has a clickAction; the lambda
        // supplies that icon to the tracking listener.
        titleView.setTrackingClickListener({ data?.titleData?.suffixIcon }) {
            data?.titleData?.suffixIcon?.clickAction?.let {
                interaction?.onZV3ImageTextSnippetType43TitleClicked(it)
            }
        }

        // Shared by user taps and by handleKeyboardFooter. setupCheckbox attaches it only after
        // setting the initial state.
        checkChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            clearErrorState()
            // With auto suggestions off, the checkbox gates input: unchecking disables the field
            // and clears it, which runs the watcher, and every toggle is reported with the bound
            // data.
            if (data?.autoSuggestionsDisabled == true) {
                inputField.editText?.isEnabled = isChecked
                if (!isChecked) {
                    inputField.editText?.setText("")
                }
                data?.let { interaction?.onZV3ImageTextSnippetType43CheckboxToggled(isChecked, it) }
            } else {
                if (isChecked) {
                    // This tests the prefix in lastText, not the entered amount. A blank prefix
                    // unchecks the box, which calls this listener again with false before the text
                    // is cleared, and then focuses the field and opens the keyboard.
                    if (lastText.isNotBlank()) {
                        interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(isChecked)
                    } else {
                        // reset the field. because we should not propagate the empty autosuggestion.
                        checkBox.isChecked = false
                        inputField.editText?.setText("")
                        // open the keyboard
                        inputField.editText?.requestFocus()
                        inputField.editText?.setSelection(inputField.editText?.text?.length?: 0)
                        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(inputField.editText, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    // Unchecking trims "|"-separated text. With three or more pieces, "a|b|c"
                    // loses what follows the second piece and becomes "a|b". With one separator,
                    // "a|b" becomes "b".
                    val textString = inputField.editText?.text.toString()
                    val splitterArray = textString.split("|")
                    if (textString.isNotBlank()) {
                        when {
                            splitterArray.size > 2 -> {
                                val replacedText = textString.replace("||", "|")
                                // For three or more pieces, the Done handler set here replaces the
                                // one from init. It reports false and writes replacedText, the
                                // original text with "||" collapsed to "|".
                                val middleText = inputField.editText?.text.toString().substringAfter(splitterArray[1],"")
                                inputField.editText?.setText(textString.replace(middleText, ""))
                                if (imeActionEnabled == true) {
                                    inputField.editText?.setOnEditorActionListener { _, actionId, _ ->
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                                            interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(false)
                                            inputField.editText?.setText(replacedText)
                                        }
                                        true
                                    }
                                }

                            }
                            inputField.editText?.text?.contains("|") == true -> {
                                // Keeps only the text after the first "|", and the Done handler
                                // set here writes that text again after reporting false.
                                val replacedText = textString.substring(textString.indexOf("|") + 1)
                                inputField.editText?.setText(replacedText)
                                if (imeActionEnabled == true) {
                                    inputField.editText?.setOnEditorActionListener { _, actionId, _ ->
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                                            interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(false)
                                            inputField.editText?.setText(replacedText)
                                        }
                                        true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks the numeric string from the watcher against the limits. It fixes the field through
     * setText, which calls the watcher again, and it reports the result to the listener only when
     * called with isAutoSuggestionApplied true.
     */
    fun validateInput(
        inputfieldText: String,
        textString: String,
        isAutoSuggestionApplied: Boolean,
        amountValues: List<String>?
    ) {
        // Null when the string has a fractional part or no digits, so "1250.5" and "" both fall to
        // the final else.
        val amount = inputfieldText.toIntOrNull()
        var keyboardAction = true

        // A trailing '.' is only kept when it is the first dot and the text has at least three
        // characters; in any other case it is removed.
        if (amount != null) {
            val character = textString.lastOrNull()
            if (character != '.') {
                val decimalValuesLength = ListUtils.getItemAt(1, amountValues)?.length?: 0
                if (decimalValuesLength > 0) {
                    if ((ListUtils.getItemAt(1, amountValues)?.length?: 0) > 2) {
                        removeLastCharacter(textString)
                    } else {
                        // A fractional value above the limit is trimmed by one character, and the
                        // function returns before the keyboard callback.
                        if (amount > maxAmount) {
                            removeLastCharacter(textString)
                            showError(data?.textField?.maxValueLimitData?.errorText)
                            return
                        }
                    }
                } else {
                    // The lower bound defaults to 1. Worked case with the default max: "₹1,2345"
                    // yields 12345, which is over 9999, so it is trimmed to "₹1,234". The nested
                    // pass formats 1234 as "₹1,234", and then this pass shows the max error.
                    if (amount <= maxAmount && (amount >= (data?.textField?.minValueLimitData?.amount ?: 1))) {
                        // Will put comma in between numerical values
                        setCommaSeperated(tipInput = amount)
                        Selection.setSelection(inputField.editText.text, inputField.editText.length())
                    } else {
                        // The error must be shown after these calls: their setText re-enters the
                        // text watcher, which clears the error state first, so an earlier
                        // showError would be wiped.
                        if (amount > maxAmount) {
                            removeLastCharacter(textString)
                        } else {
                            // A value below the minimum is still regrouped and the cursor moved to
                            // the end, before the min error text is chosen.
                            setCommaSeperated(tipInput = amount)
                            Selection.setSelection(inputField.editText.text, inputField.editText.length())
                        }
                        val errorText =
                            if (amount > maxAmount) {
                                data?.textField?.maxValueLimitData?.errorText
                            } else {
                                data?.textField?.minValueLimitData?.errorText
                            }
                        showError(errorText)
                        // False tells the listener that this Done action produced an invalid
                        // amount.
                        keyboardAction = false
                    }
                }
            } else {
                if (textString.length >= 3) {
                    val substringAmount = textString.substring(0, textString.length - 1)
                    if (substringAmount.contains('.')) {
                        removeLastCharacter(textString)
                    }
                } else {
                    removeLastCharacter(textString)
                }
            }
            amount
        }
        else {
            // With no integer value, only a trailing '.' is removed.
            val character = textString.lastOrNull()
            if (character == '.') {
                removeLastCharacter(textString)
            }
        }
        // Only calls from an applied auto suggestion report a result, and only when the Done
        // action is enabled.
        if (isAutoSuggestionApplied && imeActionEnabled == true) {
            interaction?.onZV3ImageTextSnippetType43KeyboardActionButtonTapped(keyboardAction)
        }
    }

    /**
     * Puts the error text into subtitle3 in red. The red border is drawn only if subtitle3 is
     * visible after that, while the listener is told about the error in every case.
     */
    fun showError(errorText: TextData?) {
        if (subtitle3View != null) {
            subtitle3View.setTextData(
                ZTextData.Companion.create(11, errorText, colorId = R.color.sushi_red_700)
            )
        }
        if (subtitle3View != null && subtitle3View.visibility == VISIBLE) {
            inputField.editText.setBackgroundWithStroke(
                ContextCompat.getColor(context, R.color.sushi_white),
                getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat(),
                borderColor = ContextCompat.getColor(context, R.color.sushi_red_600),
                borderWidth = getPixelOffset(R.dimen.sushi_spacing_pico, context),
                bottomLeftRadius = getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat(),
                bottomRightRadius = getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat()
            )
        }
        interaction?.onErrorStateChanged(true)
    }

    /**
     * Clears any error, then either saves the typed value or restores the field from data.
     */
    fun handleKeyboardFooter(keyboardFooterPayload: KeyboardFooterPayload) {
        clearErrorState()
        if (keyboardFooterPayload.action == KeyboardFooterPayload.Action.SAVE) {
            var inputFieldText = inputField.editText.text?.toString()?: ""
            // Removes the prefix: the kept text starts one character after where lastText begins.
            // With a one-character prefix such as "₹", "₹1,200" becomes "1,200".
            if (lastText.isNotEmpty() && inputFieldText.contains(lastText)) {
                inputFieldText = inputFieldText.subSequence(inputFieldText.indexOf(lastText) + 1, inputFieldText.length).toString()
            }
            // Changes the bound data object itself, so a later setupTextfield shows this value.
            data?.textField?.valueText?.text = inputFieldText
            // Setting isChecked to true fires the listener only when the state changes, so an
            // already checked box calls the listener directly to apply the save.
            if (!checkBox.isChecked) {
                checkBox.isChecked = true
            } else {
                checkChangeListener.onCheckedChanged(checkBox, true)
            }
        }
        else {
            // Any other footer action drops the edits and shows the prefix and stored value again.
            setupTextfield(data)
        }
    }

    /**
     * Hides subtitle3, puts back the grey border from init and tells the listener the error is
     * gone. The watcher calls this at the start of every text change.
     */
    fun clearErrorState() {
        subtitle3View?.visibility = GONE
        inputField.editText.setBackgroundWithStroke(
            ContextCompat.getColor(context, R.color.sushi_white),
            getPixelOffset(R.dimen.sushi_spacing_mini, context).toFloat(),
            borderColor = ContextCompat.getColor(context, R.color.sushi_grey_300),
            borderWidth = getPixelOffset(R.dimen.sushi_spacing_pico, context),
            bottomLeftRadius = getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat(),
            bottomRightRadius = getPixelOffset(R.dimen.sushi_spacing_nano, context).toFloat()
        )
        interaction?.onErrorStateChanged(false)
    }

    /**
     * Expects a non-empty string, since substring(0, length - 1) throws on an empty one. The new
     * text runs the watcher again, and the cursor is moved to the end.
     */
    fun removeLastCharacter(stringAmount: String) {
        inputField.editText.setText(stringAmount.substring(0, stringAmount.length - 1))
        Selection.setSelection(inputField.editText.text, inputField.editText.length())
    }

    // set data
    override fun setData(data: V3ImageTextSnippetDataType43?) {
        // The reference is stored even when data is null, and the views then keep their previous
        // content.
        this.data = data
        data ?: return

        bgImageView.setImageData(ZImageData.Companion.create(data.bgImage), 1.7f)

        // The Lottie view is shown and played only when the background image has a non-empty
        // animation URL.
        if (!data.bgImage?.animationData?.url.isNullOrEmpty()) {
            bgLottieView.visibility = VISIBLE
            bgLottieView.setAnimationFromUrl(data.bgImage?.animationData?.url)
            bgLottieView.playAnimation()
        } else {
            bgLottieView.visibility = GONE
        }
        // set title
        titleView.setTextData(
            ZTextData.Companion.create(
                33,
                data.titleData,
                colorId = R.color.sushi_grey_900
            )
        )
        // When either icon code is set, both drawables are cleared and the icons are built into
        // the title text. The icon color falls back from suffix color to prefix color to title
        // color, then black.
        if (!data.titleData?.suffixIcon?.code.isNullOrEmpty() || !data.titleData?.prefixIcon?.code.isNullOrEmpty()) {
            titleView.setTextDrawableStart(null)
            titleView.setTextDrawableEnd(null)
            titleView.text = setTitleWithIcon(
                context = context,
                heading = titleView.text,
                headingColor = context.resolveColorWithAlpha(data.titleData?.color)?: ContextCompat.getColor(context, R.color.sushi_black),
                iconSuffix = data.titleData?.suffixIcon?.code,
                iconPrefix = data.titleData?.prefixIcon?.code,
                iconSize = titleView.textSize,
                applyCustomColorOnNullIcon = true,
                iconColors = arrayListOf(context.resolveColorWithAlpha(data.titleData?.suffixIcon?.color)?: context.resolveColorWithAlpha(data.titleData?.prefixIcon?.color)?: (context.resolveColorWithAlpha(data.titleData?.color)?: ContextCompat.getColor(context, R.color.sushi_black)))
            )
        }
        // set subtitle 1
        subtitle1View.setTextData(
            ZTextData.Companion.create(
                12,
                data.subtitle1Data,
                colorId = R.color.sushi_grey_700
            )
        )

        // set subtitle 2
        subtitle2View.setTextData(
            ZTextData.Companion.create(
                13,
                data.subtitle2Data,
                colorId = R.color.sushi_grey_900
            )
        )

        // setupTextfield writes the text, which runs the watcher, while the checkbox listener is
        // still detached by setupCheckbox.
        setupTextfield(data)
        setupCheckbox(data)
        setupBackground(data)
        // An impression is sent only for data not yet marked as tracked, and only when a
        // request-header provider exists.
        val trackingData: BaseTrackingData? = this.data
        if (trackingData != null && !trackingData.isTracked) {
            val provider = RequestHeaders.provider
            if (provider != null) {
                provider.getTracker()
                JumboTracker.trackEvent(this.data, "impression", null, null, null)
            }
        }

    }

    /**
     * The corner radius is given in dp and converted to px. A missing background color removes the
     * background, and the same radius clips the background image.
     */
    private fun setupBackground(data: V3ImageTextSnippetDataType43) {
        val r = data.cornerRadius?.let {
            it.dpToPx().toFloat()
        }?: 0f
        context.resolveColorWithAlpha(data.bgColor)?.let { color ->
            setTopBottomCornerRadii(r, r, color, this)
        }?: run {
            this.background = null
        }
        applyOutlineRadius(r, 0, bgImageView)
    }

    private fun setupCheckbox(data: V3ImageTextSnippetDataType43) {
        // The listener is removed while the initial state is set, so binding does not trigger
        // toggle callbacks or text changes.
        checkBox.setOnCheckedChangeListener(null)
        data.checkbox?.let {
            checkBox.visibility = VISIBLE
            checkBox.isChecked = it.isChecked ?: false
            checkBox.setOnCheckedChangeListener(checkChangeListener)
        } ?: run {
            checkBox.visibility = GONE
        }
    }

    /**
     * Also used by handleKeyboardFooter to restore the field.
     */
    private fun setupTextfield(data: V3ImageTextSnippetDataType43?) {
        lastText = data?.textField?.preTextfieldText?.text ?: ""
        inputField.apply {
            data?.textField?.let {
                visibility = VISIBLE
                editText.visibility = VISIBLE
                // The text is set twice, first the prefix and then prefix plus stored value. Each
                // call runs the watcher, which formats the amount.
                editText.setText(lastText)
                editText.textAlignment = TEXT_ALIGNMENT_CENTER
                editText.setText("$lastText${it.valueText?.text ?: ""}")
                Selection.setSelection(inputField.editText.text, inputField.editText.length())
                // Clears focus from the edit text and the layout, so binding does not leave the
                // keyboard focus on this field.
                editText.clearFocus()
                clearFocus()
            } ?: run {
                // With no textField data the whole input is hidden and lastText falls back to an
                // empty prefix.
                visibility = GONE
            }
        }
    }

    /**
     * Callbacks for Done actions, title-icon taps, checkbox toggles when auto suggestions are off,
     * focus changes and the error state shown by showError and clearErrorState.
     */
    interface InteractionListener {
        fun onZV3ImageTextSnippetType43KeyboardActionButtonTapped(keyboardAction: Boolean)
        fun onZV3ImageTextSnippetType43TitleClicked(actionItemData: ActionItemData)
        fun onZV3ImageTextSnippetType43CheckboxToggled(isChecked: Boolean, data: V3ImageTextSnippetDataType43)
        fun onZV3ImageTextSnippetType43FocusChanged(hasFocus: Boolean, data: V3ImageTextSnippetDataType43)
        fun onErrorStateChanged(isError: Boolean)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
