/*
 * Renders one form text box and keeps it in step with a mutable TextFieldData. setData stores the
 * data, then sets the title, subtitle, error text, icons, side button, filters, editability, focus
 * and text. Text changes pass through TextChangeWatcher, which writes the trimmed text back into
 * that data object, swaps the cross and side button, recomputes validity, restyles the box and
 * reports to the FormFieldInteraction. validate() reads the same data object to pick the focused
 * or error style. Click and focus listeners are set once in the constructor and read currentData
 * when they fire, so setData must run before they do anything.
 */
package com.zomato.ui.lib.organisms.snippets.textbox

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.ArrowKeyMovementMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.application.zomato.partner.dining.R
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.data.inputtext.ZImeInputTypeData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.utils.ViewAnimationHelper

class TextFieldView : FrameLayout, DataBindable<TextFieldData> {
    /**
     * Set only by setData. Each listener reads it when it fires, so after a rebind, taps act on
     * the newest data. While it is null, the icon, right icon and side button clicks do nothing.
     */
    var currentData: TextFieldData? = null
    /** What a focus change is tracked with: the bound field. */
    val trackingData: TextFieldData? get() = currentData
    /**
     * Written from data.text at the start of setData, before any text is put into the field.
     * TextChangeWatcher compares the trimmed text with it to decide isValueChanged.
     */
    private var initialText: String? = null  // to keep track of initial text
    internal var interaction: FormFieldInteraction? = null
    /**
     * Optional extra filter from the five-argument constructor. setData puts it ahead of AllCaps,
     * and only when the field is not inactive.
     */
    private val filter: InputFilter?
    private val handler = Handler(Looper.getMainLooper())
    /**
     * View.inflate with a root attaches the layout and returns that root, so this refers to this
     * view. It is only used to turn on haptic feedback.
     */
    private val contentView: View?
    private val defaultText = ""
    private lateinit var textInputField: ZTextInputField
    /** The input field the text is typed into. */
    val editText: ZTextInputField @JvmName("getInputField") get() = textInputField
    private lateinit var endIconContainer: LinearLayout
    private lateinit var titleView: ZTextView
    private lateinit var leftIconView: ZIconFontTextView
    private lateinit var rightIconView: ZIconFontTextView
    private lateinit var rightIconSeparator: View
    private lateinit var progressBar: ProgressBar
    private lateinit var sideButton: ZButton
    private lateinit var errorTextView: ZTextView
    private lateinit var subtitleView: ZTextView
    private lateinit var crossIconView: ZIconFontTextView
    private lateinit var iconContainer: FrameLayout
    /**
     * Compared case-sensitively with data.inputType. "capitals" adds the AllCaps filter and turns
     * on all caps; "Capitals" does neither.
     */
    private val allCapsInputType = "capitals"
    /**
     * Kept as a float because it fills cornerRadii. Padding uses it truncated with toInt().
     */
    private val basePadding = AtomicViewUtils.getPixelOffset(R.dimen.size_8, context).toFloat()
    private val smallPadding = AtomicViewUtils.getPixelOffset(R.dimen.size_4, context)
    /**
     * Eight equal entries, one x/y pair per corner in the usual Android corner-radii layout, so
     * all four corners of the icon container get the same rounding.
     */
    private val cornerRadii =
        floatArrayOf(
            basePadding,
            basePadding,
            basePadding,
            basePadding,
            basePadding,
            basePadding,
            basePadding,
            basePadding,
        )

    /**
     * Length in milliseconds of the reveal animation on the error text.
     */
    private val animationDuration = 400L
    /**
     * These colors are resolved once per view. textColor is also the fallback when the data gives
     * no focused stroke colour or text colour.
     */
    private val normalStrokeColor = ContextCompat.getColor(context, R.color.sushi_grey_300)
    private val errorColor = ContextCompat.getColor(context, R.color.sushi_red_700)
    private val hintColor = ContextCompat.getColor(context, R.color.sushi_grey_400)
    private val textColor = ContextCompat.getColor(context, R.color.sushi_black)

    /**
     * Each shorter constructor passes 0 and nulls to the five-argument one, so the setup lives in
     * one place.
     */
    constructor(context: Context) : this(context, null, 0, null, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, null, null)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, null, null)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        interaction: FormFieldInteraction?,
    ) : this(context, attrs, defStyleAttr, interaction, null)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        interaction: FormFieldInteraction?,
        filter: InputFilter?,
    ) : super(context, attrs, defStyleAttr) {
        // Must come before the findViewById calls, because the children exist only once the layout
        // is attached here.
        contentView = View.inflate(context, R.layout.form_field_textbox, this)
        this.interaction = interaction
        this.filter = filter
        textInputField = findViewById(R.id.edit_text)
        endIconContainer = findViewById(R.id.edit_text_end_icon_container)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle_tv)
        leftIconView = findViewById(R.id.icon)
        crossIconView = findViewById(R.id.cross_icon)
        errorTextView = findViewById(R.id.error_text)
        progressBar = findViewById(R.id.progressBar)
        iconContainer = findViewById(R.id.icon_container)
        rightIconView = findViewById(R.id.right_icon)
        rightIconSeparator = findViewById(R.id.right_icon_separator)
        sideButton = findViewById(R.id.side_button)
        // Type 23 sets the typography. The pixel text size set just below uses the same type, and
        // setData replaces it based on the font in the data.
        textInputField.setZTextViewType(23)
        textInputField.setMaxLines(1)
        val editText = textInputField.editText
        editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ZTextView.getTextViewDimension(23, context.resources).toFloat(),
        )
        // currentData is still null during construction, so this is fromString(null) or the Done
        // fallback. setData applies the option again once data is bound.
        AtomicViewUtils.setImeOptionFromType(
            textInputField,
            ZImeInputTypeData.fromString(
                currentData?.imeAction,
            ) ?: ZImeInputTypeData.IME_ACTION_DONE,
        )
        // Only the bottom padding changes: it shrinks by size_3 and the other sides keep their
        // layout values.
        editText.setPadding(
            editText.paddingStart, // Start padding
            editText.paddingTop,
            editText.paddingEnd,
            editText.paddingBottom - AtomicViewUtils.getPixelOffset(R.dimen.size_3, context),
        )
        // Done drops the focus and leaves the action to the keyboard.
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) editText.clearFocus()
            // setupFocusSearchForImeNext replaces this listener, and then Done no longer clears
            // focus.
            false
        }
        crossIconView.setPadding(
            basePadding.toInt(),
            basePadding.toInt(),
            basePadding.toInt(),
            basePadding.toInt(),
        )
        // Clearing goes through the same text-change path as typing, so the watcher updates
        // data.text and the icons.
        crossIconView.setOnClickListener { getEditText().editText.setText("") }
        crossIconView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_base, context).toFloat(),
        )
        // The click action is looked up at tap time. If the data, the action or the interaction is
        // missing, the tap does nothing.
        iconContainer.setOnClickListener { currentData?.iconData?.clickAction?.let { interaction?.handleClickAction(it) } }
        rightIconView.setOnClickListener { currentData?.rightIconData?.clickAction?.let { interaction?.handleClickAction(it) } }
        sideButton.setOnClickListener { currentData?.rightButton?.clickAction?.let { interaction?.handleClickAction(it) } }
        leftIconView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AtomicViewUtils.getPixelOffset(R.dimen.size_27, context).toFloat(),
        )
        // Gaining focus is tracked as a tap, losing it as "text_field_filled"; the interaction hears both.
        textInputField.setEditTextFocusListener { _, hasFocus ->
            val tracker = AtomicLibInit.provider.getTracker()
            // trackingData is currentData, so events before the first setData carry null. A
            // missing tracker skips tracking, but the interaction is still told of the focus
            // change.
            if (hasFocus) tracker?.trackClick(trackingData) else tracker?.trackEvent(trackingData, "text_field_filled", null)
            interaction?.onFocusChange(hasFocus)
        }
    }

    // Widens the end padding of the edit text so it never runs under the end icons, button or progress bar
    internal fun setupEdittextPadding(textFieldView: TextFieldView) {
        // These are measured widths, so they are only meaningful after layout. For that reason
        // both callers run this through post().
        val endIconContainerWidth = textFieldView.endIconContainer.measuredWidth
        val sideButtonWidth = textFieldView.sideButton.measuredWidth
        val progressBarWidth = textFieldView.progressBar.measuredWidth
        val editText = textInputField.editText
        val existingEndPadding = editText.paddingEnd
        // The existing end padding is one of the candidates, so the padding can grow but never
        // shrinks. For example, icons 96, button 0, progress 48 and existing 40 give 96. With four
        // entries the maximum is always present.
        val endPadding =
            arrayOf(
                endIconContainerWidth,
                sideButtonWidth,
                progressBarWidth,
                existingEndPadding,
            ).maxByOrNull { it }!!
        // Skipping an unchanged value avoids setPadding and the layout pass it triggers.
        if (editText.paddingEnd != endPadding) {
            editText.setPadding(
                editText.paddingStart,
                editText.paddingTop,
                endPadding,
                editText.paddingBottom,
            )
        }
    }

    /**
     * Unset states fall back to default, so createStateColorList(c) gives one colour for every
     * state.
     */
    private fun createStateColorList(
        default: Int,
        focused: Int = default,
        unfocused: Int = default,
        disabled: Int = default,
    ): ColorStateList {
        // ColorStateList takes the first spec that matches, so order matters. Focused and enabled
        // gives focused, and unfocused but enabled gives unfocused. A disabled view misses the
        // first two and gets disabled, unless it is also active. The empty spec matches
        // everything, so it must stay last.
        val states =
            listOf(
                intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled) to focused,
                intArrayOf(-android.R.attr.state_focused, android.R.attr.state_enabled) to unfocused,
                intArrayOf(android.R.attr.state_active) to default,
                intArrayOf(-android.R.attr.state_enabled) to disabled,
                intArrayOf() to default,
            )

        return ColorStateList(
            states.map { it.first }.toTypedArray(),
            states.map { it.second }.toIntArray(),
        )
    }

    /**
     * Cases: null text gives true. With no regex, blank text gives false and other text gives
     * true. With a regex, blank text gives false and other text must match in full, so "12a" fails
     * "\\d+".
     */
    fun matchesValidationRegex(
        validationRegex: String?,
        text: Editable?,
    ): Boolean {
        val regex = validationRegex?.toRegex()
        if (text == null || regex == null) {
            return text == null || text.isNotBlank()
        }
        if (text.isBlank()) return false
        if (text.isNotEmpty()) return regex.matches(text)
        return true
    }

    fun applyFocusedStyle() {
        // Uses the data's focused stroke colour when it resolves, and falls back to textColor. The
        // hint below uses the same rule.
        val focusedStrokeColor =
            context?.let { AtomicViewUtils.resolveColorWithAlpha(it, currentData?.focusedBoxStrokeColor) }
                ?: textColor
        val normalStrokeList = createStateColorList(normalStrokeColor, focusedStrokeColor)
        val focusedHintColor =
            context?.let { AtomicViewUtils.resolveColorWithAlpha(it, currentData?.focusedBoxStrokeColor) }
                ?: textColor
        val hintColorList = createStateColorList(hintColor, focusedHintColor)

        textInputField.apply {
            defaultHintTextColor = hintColorList
            setDefaultHintTextColor(null)
            this.hintTextColor = hintColorList
            setBoxStrokeColorStateList(normalStrokeList)
        }
        // TextChangeWatcher calls this on every change, so any edit hides an error shown by
        // validate().
        errorTextView.visibility = GONE
    }

    fun applyErrorStyle() {
        // Stroke and floating hint are red in every state. The resting hint uses the normal grey
        // stroke colour.
        val errorStrokeList = createStateColorList(errorColor)
        val normalStrokeList =
            createStateColorList(normalStrokeColor)

        val errorHintColorList = createStateColorList(errorColor)

        textInputField.apply {
            defaultHintTextColor = normalStrokeList
            setDefaultHintTextColor(null)
            hintTextColor = errorHintColorList
            setBoxStrokeColorStateList(errorStrokeList)
        }
        // The error text was filled in setData and stays hidden until this makes it visible with
        // the animation.
        errorTextView.apply {
            visibility = VISIBLE
            ViewAnimationHelper.animateView(this, animationDuration)
        }
    }

    fun requestFocusDelayed() {
        // The 500 ms post is removed on detach, and when setData binds data whose
        // shouldConsumeFocus is not true. The handler is private, so only this view's own posts
        // are dropped.
        handler.postDelayed({ textInputField.editText.requestFocus() }, 500)
    }

    /**
     * Returns true when the field is invalid. The check uses currentData's stored text, not the
     * widget's contents. With no data or no regex it returns false and applies the focused style.
     * For example, regex "\\d+" with text "12a" returns true and shows the error style.
     */
    fun validate(): Boolean {
        val isInvalid =
            currentData?.validationRegex?.let {
                val text: Editable? = Editable.Factory.getInstance().newEditable(currentData?.text?.text ?: "")
                !matchesValidationRegex(it, text)
            } ?: false
        if (!isInvalid) {
            applyFocusedStyle()
        } else {
            applyErrorStyle()
        }
        return isInvalid
    }

    override fun onDetachedFromWindow() {
        // Drops any delayed focus request so it cannot run on a detached view.
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true sends every touch to this view instead of its children, so a read-only
        // field cannot be typed in or tapped through.
        return if (currentData?.isReadOnly == true) {
            true // Disable all interactions
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }

    fun getCurrentText(): CharSequence? = textInputField.inputText

    /**
     * Returns the same object as the editText property. That property's JVM getter is renamed to
     * getInputField so the two signatures do not clash.
     */
    fun getEditText(): ZTextInputField = textInputField

    fun setInteraction(formFieldInteraction: FormFieldInteraction) {
        this.interaction = formFieldInteraction
    }

    /**
     * Replaces the content rather than adding to it: "foo" followed by appendText("bar") gives
     * "bar", and null gives an empty field. If the Editable is not a SpannableStringBuilder, the
     * field is left empty. The caller's string is read before the clearing setText, so a watcher
     * writing to data.text cannot change what is appended.
     */
    fun appendText(appendText: String?) {
        val inputField = textInputField
        if (appendText == null) {
            inputField.editText.setText(SpannableStringBuilder(defaultText))
        } else {
            inputField.editText.setText(SpannableStringBuilder(defaultText))
            (inputField.editText.text as? SpannableStringBuilder)?.append(
                SpannableStringBuilder(
                    appendText,
                ),
            )
                ?: run {
                    inputField.editText.setText(SpannableStringBuilder(defaultText))
                }
        }
    }

    fun setupFocusSearchForImeNext(imeAction: Int) {
        // Replaces the Done listener set in the constructor.
        textInputField.editText.setOnEditorActionListener(ImeNextEditorActionListener(imeAction))
    }

    override fun setData(data: TextFieldData?) {
        // Null is ignored, so the previous binding and its listeners stay in place.
        data ?: return
        // currentData and initialText are stored first, because the listeners and the watcher
        // installed below read them.
        currentData = data
        initialText = data.text?.text  // Track initial text

        data.title?.let {
            AtomicViewUtils.setTextData(
                titleView,
                ZTextData.create(
                    23,
                    it,
                    textColor = R.color.sushi_grey_900,
                ),
            )
        } ?: run {
            titleView.visibility = GONE
        }

        data.subtitle?.let {
            subtitleView.visibility = VISIBLE
            AtomicViewUtils.setTextData(
                subtitleView,
                ZTextData.create(
                    23,
                    it,
                    textColor = R.color.sushi_grey_700,
                ),
            )
        } ?: run {
            subtitleView.visibility = GONE
        }

        // Uses the data's error text, or a default string formatted with the placeholder text. It
        // stays hidden until applyErrorStyle.
        AtomicViewUtils.setTextData(
            errorTextView,
            ZTextData.create(
                22,
                data.errorText
                    ?: TextData(
                        text =
                            resources.getString(
                                R.string.formfield_error_text,
                                currentData?.placeholder?.text,
                            ),
                    ),
                textColor = R.color.sushi_red_700,
            ),
        )
        AtomicViewUtils.setIconData(leftIconView, data.iconData)
        // The container is shown exactly when the data has iconData, and its click routes that
        // icon's action.
        iconContainer.visibility = if (currentData?.iconData != null) VISIBLE else GONE
        val iconContainerBgColor = ContextCompat.getColor(context, R.color.sushi_white)
        val iconContainerStrokeColor = ContextCompat.getColor(context, R.color.sushi_grey_400)
        val iconContainerStrokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        AtomicViewUtils.setRoundedBackgroundWithCornerRadii(
            iconContainer,
            iconContainerBgColor,
            cornerRadii,
            iconContainerStrokeColor,
            iconContainerStrokeWidth,
        )
        currentData?.rightButton?.let {
            sideButton.visibility = VISIBLE
            // The dp sizes are converted to px on the data object itself. A present icon with no
            // size gets sushi_textsize_400.
            it.prefixIcon?.size =
                it.prefixIcon?.size?.let { size -> AtomicViewUtils.dpToPxInt(size) }
                    ?: resources.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            it.suffixIcon?.size =
                it.suffixIcon?.size?.let { size -> AtomicViewUtils.dpToPxInt(size) }
                    ?: resources.getDimensionPixelSize(R.dimen.sushi_textsize_400)
            sideButton.setButtonData(
                it,
                when {
                    // A button with no text gets the smaller femto spacing, and one with text gets
                    // micro.
                    it.text.isNullOrEmpty() -> R.dimen.sushi_spacing_femto
                    else -> R.dimen.sushi_spacing_micro
                },
            )

            if (it.clickAction == null) {
                // Without a click action the button has no press animation.
                sideButton.stateListAnimator = null
            }
            sideButton.setPadding(
                basePadding.toInt(),
                basePadding.toInt(),
                basePadding.toInt(),
                basePadding.toInt(),
            )
        } ?: run {
            sideButton.visibility = GONE
        }
        // Without a layout config, the basePadding set just above is replaced by the smaller
        // size_4 padding.
        currentData?.rightButtonLayoutConfigData?.let {
            AtomicViewUtils.setLayoutConfig(sideButton, it)
        } ?: run {
            sideButton.setPadding(smallPadding, smallPadding, smallPadding, smallPadding)
        }

        val inputFilters = mutableListOf<InputFilter?>()
        filter?.let { inputFilters.add(it) }

        if (data.inputType.equals(allCapsInputType, false)) {
            inputFilters.add(InputFilter.AllCaps())
        }
        // Font size comes from the text's font, else the placeholder's font, else type 23.
        textInputField.apply {
            editText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                editText.context.resources.getDimension(
                    ZTextView.Companion.getTextSizeDimenRes(
                        data.text?.font?.let { AtomicViewUtils.buildTextSize(it) }
                            ?: data.placeholder?.font?.let { AtomicViewUtils.buildTextSize(it) }
                            ?: 23,
                    ),
                ),
            )
            setEditTextColor(
                AtomicViewUtils.resolveColorWithAlpha(context, data.textColorData) ?: textColor,
            )
            // An inactive field is not editable and shows a hint only when placeholder text
            // exists. It gets no filters and no input type here.
            if (data.isInactive == true) {
                setEditable(false)
                data.placeholder?.text?.let {
                    hint = it
                    isHintEnabled = true
                }
                    ?: run {
                        hint = ""
                        isHintEnabled = false
                    }
            } else {
                contentView?.isHapticFeedbackEnabled = true
                // The field is editable only with no click action and not read-only. In that case
                // the cross shows and the input type comes from the data's string.
                if (data.clickAction == null && data.isReadOnly != true) {
                    hint = data.placeholder?.text ?: ""
                    isHintEnabled = true
                    // Enable editing
                    setEditable(true)
                    crossIconView.visibility = VISIBLE
                    editText.gravity = Gravity.NO_GRAVITY
                    AtomicViewUtils.setInputTypeFromString(this, data.inputType)
                } else {
                    // Disable editing
                    setEditable(false)
                    setInputType(InputType.TYPE_NULL)
                    hint = data.placeholder?.text ?: ""
                    data.clickAction?.let { clickAction ->
                        if (data.isReadOnly != true) {
                            crossIconView.visibility = VISIBLE
                            editText.setOnClickListener { interaction?.handleClickAction(clickAction) }
                            editText.onFocusChangeListener =
                                ClickActionFocusListener(this@TextFieldView, clickAction)
                        } else {
                            crossIconView.visibility = GONE
                        }
                    }
                }
                // Filters are assigned only in this branch and only when there is at least one, so
                // otherwise the existing filters stay.
                if (inputFilters.isNotEmpty() == true) {
                    editText.filters = inputFilters.toTypedArray()
                }
            }

            editText.setAllCaps(data.inputType.equals(allCapsInputType, false))
            setTextWatcher(TextChangeWatcher(data, this@TextFieldView))
            // No icon code means no start icon. Without a size, the icon is 0.9 × text size, for
            // example 40 px text gives a 36 px icon. Its colour is the data's colour or the
            // field's current text colour, applied both directly and as an SRC_IN filter.
            val iconDrawable: IconDrawable? =
                data.leftIcon?.code?.let { code ->
                    val size = data.leftIcon?.size
                    val textColor: Int? =
                        AtomicViewUtils.resolveColorWithAlpha(context, data.leftIcon?.color)
                    val builderIcon = IconDrawable.IconBuilder(context)
                    builderIcon.setIconChar(code)
                    val drawable = builderIcon.drawable
                    drawable.setColor(textColor ?: editText.currentTextColor)
                    builderIcon.setSize(size ?: (editText.textSize * 0.9).toInt())
                    drawable.setColorFilter(
                        PorterDuffColorFilter(
                            (textColor ?: editText.currentTextColor),
                            PorterDuff.Mode.SRC_IN,
                        ),
                    )
                    drawable
                }
            setStartIconDrawable(iconDrawable)

            // Focus is requested now and again after 500 ms, in case the first request does not
            // take.
            if (data.shouldConsumeFocus == true) {
                textInputField.editText.requestFocus()
                requestFocusDelayed()
            } else {
                // Cancels a delayed focus left from an earlier binding before clearing focus.
                this@TextFieldView.handler.removeCallbacksAndMessages(null)
                textInputField.editText.clearFocus()
            }

            AtomicViewUtils.setImeOptionFromType(
                this@apply,
                ZImeInputTypeData.fromString(currentData?.imeAction) ?: ZImeInputTypeData.IME_ACTION_DONE,
            )

            // The watcher is already set, so putting the initial text in runs it. That text equals
            // initialText, so isValueChanged stays false.
            appendText(data.text?.text)
        }
        ZIconData.create(data.rightIconData).let {
            AtomicViewUtils.setZIconData(
                rightIconView,
                it,
            )
        }
        // The separator follows the right icon's visibility.
        rightIconSeparator.visibility = rightIconView.visibility
        // The cursor movement method is removed only when the field is both inactive and has
        // disableMovementMethod.
        textInputField.editText.movementMethod =
            if (data.disableMovementMethod == true && data.isInactive == true) {
                null
            } else {
                ArrowKeyMovementMethod.getInstance()
            }
        // Posted so the end icons, button and progress bar are measured before the padding is
        // computed.
        post { setupEdittextPadding(this@TextFieldView) }
        val maxLines = data.maxLines ?: 1
        textInputField.setMaxLines(maxLines)
    }

    /**
     * Holds the data object from the setData call that created it and mutates that object as the
     * user types.
     */
    class TextChangeWatcher(
        private val data: TextFieldData,
        private val textField: TextFieldView,
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val strippedText = data.text
            if (strippedText != null) {
                // Stored trimmed. For example, with initialText "abc", typing "abc " leaves
                // isValueChanged false, while "" is never counted as changed.
                strippedText.text = s.toString().trim()
                data.isValueChanged =
                    ((!strippedText.text.isNullOrEmpty()) && (strippedText.text != textField.initialText))
            } else {
                // When the data had no text, a new TextData is created, and isValueChanged is not
                // touched on this path.
                data.text = TextData(s.toString().trim())
            }
            val isReadOnly = textField.currentData != null && textField.currentData?.isReadOnly == true
            if (isReadOnly) {
                textField.crossIconView.visibility = GONE
            } else if (textField.currentData?.rightButton != null) {
                if (data.isValueChanged == true) {
                    textField.crossIconView.visibility = VISIBLE
                    textField.sideButton.visibility = GONE
                } else {
                    textField.crossIconView.visibility = GONE
                    textField.sideButton.visibility = VISIBLE
                }
            } else {
                // Without a side button, the cross shows only for non-blank text.
                val isBlank = s?.isBlank() ?: true
                if (isBlank) {
                    textField.crossIconView.visibility = View.GONE
                } else {
                    textField.crossIconView.visibility = View.VISIBLE
                }
            }
            // Checked against the raw, untrimmed text, so " 12" fails "\\d+" even though the
            // stored value is "12". No regex means valid.
            data.valid =
                data.validationRegex?.let { textField.matchesValidationRegex(it, s) } ?: true
            textField.applyFocusedStyle()
            textField.interaction?.handleFormField(data)
            // Posted because the visibility changes above alter the measured widths that the
            // padding depends on.
            textField.post { textField.setupEdittextPadding(textField) }
        }

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
