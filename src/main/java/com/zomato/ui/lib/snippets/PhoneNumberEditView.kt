/*
 * A LinearLayout that binds PhoneNumberData to a numeric text field with a country code label over
 * its start, a clear icon, a subtitle and an error line. setData stores the data and seeds its
 * requestObject and inputData. It then sets editability and filters, attaches a text watcher,
 * loads the text and lays out the country code. Each edit flows through the watcher back into
 * data.value, requestObject, inputData and data.valid before the listener hears of it.
 * updateColors restores the normal stroke and hint colors on focus and edits, while
 * showErrorState, called directly or through scheduleDelayedUpdate, switches them to red.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.inputtext.ZImeInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.PhoneNumberDataStateInfo
import com.zomato.ui.lib.utils.AnimationHelper

/**
 * listener receives number changes and country picker taps. inputFilter is applied only when the
 * data is not inactive.
 */
class PhoneNumberEditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = DEFAULT_FLAG,
    val listener: PhoneNumberEditListener? = null, val inputFilter: InputFilter? = null) : LinearLayout(
    context, attrs, defStyleAttr), DataBindable<PhoneNumberData> {
    private val countryCodePrefix = "+"
    private val crossIconCode = "e92d"
    private val animationDuration: Long = 400
    /**
     * macroSpacing is subtracted from the measured country code width. baseSpacing is the start
     * padding used when editText is null.
     */
    private val macroSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_macro, context)
    private val baseSpacing = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context)
    private val iconPadding: Float = AtomicViewUtils.getPixelOffset(R.dimen.size_8,context).toFloat()
    var size: Float = AtomicViewUtils.getPixelOffset(R.dimen.size22,context).toFloat()
    /**
     * These are fallback start paddings for the number while the country code view is still
     * unmeasured. The wider one is used when the picker icon is shown.
     */
    var countryCodeDefaultWidth: Int = AtomicViewUtils.getPixelOffset(R.dimen.size_42,context)
    var countryCodeWithIconDefaultWidth: Int =AtomicViewUtils.getPixelOffset(R.dimen.size_52,context)
    /**
     * This listener is attached only while the picker is enabled, and it does nothing while
     * phoneNumberData is null.
     */
    private val onClickListener = View.OnClickListener {
        phoneNumberData?.let { listener?.onDataSelected(it) }
    }

    var phoneNumberData: PhoneNumberData? = null
    /**
     * The field is filled with this text when the bound data has no value.
     */
    private val hint: String = ""
    val colorGrey300 = resources.getColor(R.color.sushi_grey_300)
    val colorRed700 = resources.getColor(R.color.sushi_red_700)
    val colorGrey400 = resources.getColor(R.color.sushi_grey_400)
    val colorBlack = resources.getColor(R.color.color_black)
    private val rootView: View
    val editTextField: ZTextInputField
    private val countryIsdView: ZTextView
    private val errorTextView: ZTextView
    private val subtitleView: ZTextView
    private val crossIconView: ZIconFontTextView

    init {
        rootView = View.inflate(context,R.layout.phone_number_edit_view,this)
        editTextField = findViewById(R.id.edit_text)
        countryIsdView = findViewById(R.id.country_isd)
        errorTextView = findViewById(R.id.error_text)
        subtitleView = findViewById(R.id.subtitle)
        editTextField.editText.inputType = InputType.TYPE_CLASS_NUMBER
        crossIconView = findViewById(R.id.cross_icon)
        editTextField.setZTextViewType(23)
        editTextField.setMaxLines(1)
        editTextField.editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ZTextView.getTextViewDimension(23, context.resources).toFloat()
        )
        editTextField.editText.setImeOptions(EditorInfo.IME_ACTION_DONE)
        val paddingEnd = editTextField.editText.paddingEnd
        val paddingTop = editTextField.editText.paddingTop
        val paddingBottom = editTextField.editText.paddingBottom
        val topPadding = AtomicViewUtils.getPixelOffset(R.dimen.size_3,context)
        // The text starts after the default country code width, and size_3 is taken off the bottom
        // padding. updateCountryCodePadding later replaces the start padding with the measured
        // width.
        editTextField.editText.setPadding(countryCodeDefaultWidth, paddingTop, paddingEnd, paddingBottom - topPadding)
        crossIconView.setPadding(iconPadding.toInt(), iconPadding.toInt(), iconPadding.toInt(), iconPadding.toInt())
        // Clearing the text through setText lets the attached watcher update the data and the
        // listener with the empty value.
        crossIconView.setOnClickListener {
            editTextField.editText.setText("")
            it.isHapticFeedbackEnabled = true
            it.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        }
        crossIconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AtomicViewUtils.getPixelOffset(R.dimen.dimen_13,context).toFloat())
        // A focus change recolors the stroke and hint and hides any error shown.
        editTextField.setEditTextFocusListener {
            updateColors()
        }
    }
    /**
     * A null data is stored and the method returns at once, so the views keep showing the previous
     * binding.
     */
    override fun setData(data: PhoneNumberData?) {

        phoneNumberData = data

        if(data == null)
            return
        // Every bind creates a fresh requestObject, so any earlier state on it is dropped. It
        // starts from the bound value and country code.
        data.requestObject = PhoneNumberDataStateInfo()
        data.requestObject?.let {
            it.phoneNumber = phoneNumberData?.value?.text
        }

        data.requestObject?.let {
            it.countryIsdCode = phoneNumberData?.countryIsdCode
        }

        phoneNumberData?.let {
            // These keys are written only when inputData already exists. Afterwards, only
            // phone_number is rewritten on each edit.
            it.inputData?.set("phone_number", phoneNumberData?.value?.text)
        }

        phoneNumberData?.let {
            it.inputData?.set("country_isd_code", phoneNumberData?.countryIsdCode)
        }
        // With no errorText, the message is built from helpText through a format string resource.
        val errorTextData = data.errorText ?: TextData(resources.getString(R.string.formfield_error_text, phoneNumberData?.helpText?.text))
        AtomicViewUtils.applyTextDataHidden(
            errorTextView,
            ZTextData.getSemiBoldTextData(
                22,
                textData = errorTextData,
                textColor = R.color.sushi_red_700
            )
        )

        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.getSemiBoldTextData(
                type = 11,
                textData = phoneNumberData?.subtitle,
                textColor = R.color.sushi_grey_600
            )
        )
        //Filters
        val filterList = mutableListOf<InputFilter>()
        inputFilter?.let {
            filterList.add(it)
        }

        // Inactive data only turns editing off. The hint, IME action and filters are set only on
        // the editable path.
        val isInputInactive = data.isInactive == true
        if(isInputInactive) {
            editTextField.setEditable(false)
        } else {
            setupEditText(data)
            // filterList holds at most inputFilter. Without it, the field keeps whatever filters
            // it already has.
            if (!filterList.isNullOrEmpty()) {
                editTextField.editText.filters = filterList.toTypedArray()
            }
        }
        // The watcher captures this data object, so edits are written into the data passed to this
        // call.
        editTextField.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The clear icon shows only while the field holds non-blank text.
                if( s.isNullOrBlank()){
                    crossIconView.visibility = View.GONE
                }else{
                    crossIconView.visibility = View.VISIBLE
                }
                // The trimmed text is written back, and value is created when absent. For example,
                // " 98765 " is stored as "98765".
                if (data.value != null){
                    data.value!!.text = s.toString().trim()
                }else{
                    data.value =  TextData(
                        s.toString().trim()
                    )
                }
                data.requestObject?.let{
                    it.phoneNumber = s.toString().trim()
                }
                data.inputData?.set("phone_number", s.toString().trim())
                updateColors()
                // valid is true whenever validationRegex is null. Otherwise it follows
                // matchesValidationRegex. For example, with pattern [0-9]{10}, nine digits give
                // false and blank text gives false.
                data.valid = data.validationRegex?.let {
                    matchesValidationRegex(
                        data.validationRegex,
                        s
                    )
                }?: true

                // The listener runs only after value, requestObject, inputData, the colors and
                // valid are all updated.
                listener?.onPhoneNumberChanged(data)
            }

        })

        if (data.value != null)
            editTextField.editText.text = SpannableStringBuilder(data.value!!.text)
        else editTextField.editText.text = SpannableStringBuilder(hint)
        // The country code is laid out after the text and before the picker flags, which it reads
        // through isCountryPickerEnabled.
        updateCountryCodeView()
        // Only when the picker is enabled is the country code view clickable and focusable,
        // routing taps to onDataSelected. Otherwise its listener is removed.
        if (isCountryPickerEnabled()) {
            countryIsdView.setOnClickListener(onClickListener)
            countryIsdView.isFocusable = true
            countryIsdView.isClickable = true
            countryIsdView.isFocusableInTouchMode = true
        } else {
            countryIsdView.setOnClickListener(null)
            countryIsdView.isFocusable = false
            countryIsdView.isClickable = false
            countryIsdView.isFocusableInTouchMode = false
        }
    }

    /**
     * On the editable path, this turns on the hint and editing and shows helpText as the hint. It
     * maps imeAction to an IME option, using DONE when the lookup returns null.
     */
    private fun setupEditText(data: PhoneNumberData) {
        rootView.isHapticFeedbackEnabled = true
        editTextField.setHintEnabled(true)
        editTextField.setEditable(true)
        editTextField.setHint(phoneNumberData?.helpText?.text)
        editTextField.editText.gravity = Gravity.NO_GRAVITY
        editTextField.setMaxLines(1)
        val imeActin = ZImeInputTypeData.getInputTypeFromString(data.imeAction)
        AtomicViewUtils.setImeOptionFromType(
            editTextField,
            imeActin ?: ZImeInputTypeData.IME_ACTION_DONE
        )
    }

    /**
     * Non-blank text with a pattern must match the whole pattern. Without a pattern, non-blank
     * text passes, blank text fails and null text returns true. A malformed pattern makes toRegex
     * throw.
     */
    fun matchesValidationRegex(pattern: String?, text: Editable?): Boolean {
        val regex = pattern?.toRegex()
        if (!text.isNullOrBlank() && regex != null) {
            return regex.matches(text)
        }
        return !(text?.isBlank() == true || text?.isEmpty() == true)
    }

    /**
     * The focused-and-enabled state uses focusedBoxStrokeColor, or black when no color comes back,
     * and every other state stays grey. Because the error text is also hidden, any focus change or
     * edit clears the error look.
     */
    fun updateColors() {

        val resolvedColor = context?.let { AtomicViewUtils.resolveColorWithAlpha(it, phoneNumberData?.focusedBoxStrokeColor) } ?: colorBlack

        val focusedColor = context?.let { context ->
            AtomicViewUtils.resolveColorWithAlpha(
                context,
                phoneNumberData?.focusedBoxStrokeColor
            ) } ?: colorBlack

    // Stroke is grey 300 apart from the focused color, and the hint below uses grey 400 the same
    // way.
    val clrSelector = buildColorStateList(colorGrey300, resolvedColor)

        val clrHintSelector = buildColorStateList(colorGrey400, focusedColor)

        with(editTextField){
            defaultHintTextColor = clrHintSelector
            // defaultHintTextColor is assigned and then cleared to null before setHintTextColor
            // applies the hint list.
            defaultHintTextColor = null
            setHintTextColor(clrHintSelector)
            setBoxStrokeColorStateList(clrSelector)
        }
        errorTextView.visibility = View.GONE
    }

    /**
     * A countryIsdCode other than null or 0 shows "+" and the code, so 91 becomes "+91". The
     * crossIconCode suffix icon appears only when the picker is enabled, and otherwise the view is
     * set GONE.
     */
    private fun updateCountryCodeView() {
        if (phoneNumberData?.countryIsdCode ?:0 != 0) {
            countryIsdView.let {
                val iconData : IconData? = if(isCountryPickerEnabled()) {
                    IconData(
                        code = crossIconCode
                    )
                } else {
                    null
                }
                AtomicViewUtils.setTextData(
                    textView = it,
                    zTextData = ZTextData.getSemiBoldTextData(
                        type = 23,
                        textData = TextData("$countryCodePrefix${phoneNumberData?.countryIsdCode}",
                            suffixIcon = iconData)
                    )
                )
            }
        } else {
            countryIsdView?.visibility = View.GONE
        }
        // Posting lets the padding use the view's laid-out width. A width still at 0 falls back to
        // the defaults.
        countryIsdView.post { updateCountryCodePadding() }
    }

    /**
     * This default width applies only until the country code view has a measured width.
     */
    fun getDefaultCountryCodeViewWidth(): Int {
        return if (isCountryPickerEnabled()) {
            countryCodeWithIconDefaultWidth
        } else {
            countryCodeDefaultWidth
        }
    }

    // Shifts the input text so it starts after the country code view drawn over the field
    private fun updateCountryCodePadding() {
        val width = countryIsdView.width
        // An unmeasured view uses the default width. Otherwise the width is the measured one minus
        // macroSpacing, so 120px with 8px spacing gives 112px.
        val countryCodeWidth = if (width == 0) {
            getDefaultCountryCodeViewWidth()
        } else {
            width - macroSpacing
        }

        // With no country code, the start padding copies the current end padding.
        val startPadding = if (phoneNumberData?.countryIsdCode ?: 0 == 0) {
            editTextField.editText?.paddingEnd ?: baseSpacing
        } else {
            countryCodeWidth
        }

        // Padding is set only when the start value differs, so an unchanged layout is left alone.
        if (startPadding != editTextField.editText?.paddingStart) {
            editTextField.editText?.let {
                it.setPadding(startPadding, it.paddingTop, it.paddingEnd, it.paddingBottom)
            }
        }
    }

    companion object{
        private val DEFAULT_FLAG=0
        /** Re-pads the number after the country code's width, as the view does once the code is laid out. */
        @JvmStatic
        fun updateCountryCodePadding(view: PhoneNumberEditView) = view.updateCountryCodePadding()

        /**
         * ColorStateList takes the first state set that matches, so order matters, and the empty
         * set last catches every other state. The defaults let a caller pass one color for all
         * states, as showErrorState does.
         */
        private fun buildColorStateList(
            defaultColor: Int,
            focusedStrokeColor: Int = defaultColor,
            noFocusColor: Int = defaultColor,
            disabledStrokeColor: Int = defaultColor): ColorStateList {

            val colorPairs = arrayOf(
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled) to focusedStrokeColor,
                intArrayOf(-android.R.attr.state_focused, android.R.attr.state_enabled) to noFocusColor,
                intArrayOf(android.R.attr.state_active) to defaultColor,
                intArrayOf(-android.R.attr.state_enabled) to disabledStrokeColor,
                intArrayOf() to defaultColor
            )

            val states = colorPairs.map { it.first }.toTypedArray()
            val colors = colorPairs.map { it.second }.toIntArray()

            return ColorStateList(states, colors)
        }

    }

    /**
     * The picker counts as enabled when either flag is true. This drives the suffix icon, the
     * default width and click handling.
     */
    private fun isCountryPickerEnabled() =
        phoneNumberData?.countryCodeChangeable == true || phoneNumberData?.enableCountryPicker == true

    /**
     * onEditStateChanged has an empty default body, and this view calls only the other two
     * methods.
     */
    interface PhoneNumberEditListener{
        fun onEditStateChanged(state: Boolean){

        }
        fun onPhoneNumberChanged(data: PhoneNumberData)
        fun onDataSelected(data: PhoneNumberData)
    }

    /**
     * Stroke and hint turn red in every state, and then the error text fades in. The next
     * updateColors, from a focus change or an edit, hides it again.
     */
    fun showErrorState() {
        val errorColor = colorRed700
        val stroke = buildColorStateList(errorColor)
        val color = buildColorStateList(colorGrey300)
        val hint = buildColorStateList(errorColor)

        editTextField.apply {
            defaultHintTextColor = color
            defaultHintTextColor = null
            setHintTextColor(hint)
            setBoxStrokeColorStateList(stroke)
        }
        errorTextView.visibility = View.VISIBLE
        AnimationHelper.fadeIn(errorTextView, animationDuration)
    }

    /**
     * The check runs 500 ms later and shows the error only if valid is false at that moment. A
     * null or true value shows nothing.
     */
    fun scheduleDelayedUpdate() {
        postDelayed({
            if (phoneNumberData?.valid == false) {
                showErrorState()
            }
        }, 500)
    }


    }
