/*
 * A list-bindable view that lays out a titled amount-entry row: two titles, two subtitles, a
 * single-line text field with an error label, a right button, tappable pills that add to the
 * amount, and a vertical connecting line between two small images. setData stores the data in
 * snippetData and binds every part. After that, the text watcher and pill clicks write the entered
 * text back into snippetData.textFieldData.text and call validateInput, which records isValid and
 * switches the field's stroke colour and error label. ConnectingLinkListener receives text
 * changes, right-button clicks and field focus changes.
 */
package com.zomato.ui.lib.data.connectingLink

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibInit
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.isValidNumber
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Interaction
import com.zomato.ui.lib.organisms.snippets.textsnippet.type17.TextSnippetType17Item
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineHelper
import com.zomato.ui.lib.utils.LayoutUtils
import com.zomato.ui.lib.utils.ViewAnimationHelper

class ZConnectingLinkSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: ConnectingLinkListener? = null
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    DataBindable<ConnectingLinkSnippetType1Data>,
    TextSnippetType17Interaction {

    /** The padding of each option of the right button's drop-down. */
    val radioItemPadding = context.resources.getDimensionPixelOffset(R.dimen.dimen_10)

    /** The drop-down's padding above and below its options. */
    val dropdownVerticalPadding = context.resources.getDimensionPixelOffset(R.dimen.dimen_5)

    /**
     * Length of the fade used when the error label is revealed.
     */
    private val animationDuration = 400L

    /**
     * A ratio of 1 makes the top and bottom images square.
     */
    private val imageAspectRatio = 1f
    private val title1View: ZTextView
    private val title2View: ZTextView
    private val subtitle1View: ZTextView
    private val subtitle2View: ZTextView
    private val connectingLinkView: View
    private val textInputField: ZTextInputField
    private val topImageView: ZRoundedImageView
    private val bottomImageView: ZRoundedImageView
    private val pillsContainer: TextSnippetType17
    val rightButton: ZButton
    private val errorTextView: ZTextView
    private val topConnectingLinkView: View
    /**
     * Set only by setData; the text watcher and pill clicks then change its textFieldData in
     * place, so the bound data object always holds the current text and validity.
     */
    var snippetData: ConnectingLinkSnippetType1Data? = null
        private set

    init {
        // The layout is inflated with this view as its parent, so the views looked up below are
        // its own children.
        LayoutInflater.from(context).inflate(R.layout.connecting_snippet_type_1, this)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        title1View = findViewById(R.id.title1)
        title2View = findViewById(R.id.title2)
        subtitle1View = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        connectingLinkView = findViewById(R.id.connecting_link)
        textInputField = findViewById(R.id.text_input_field)
        topImageView = findViewById(R.id.top_image)
        bottomImageView = findViewById(R.id.bottom_image)
        pillsContainer = findViewById(R.id.pills_container)
        rightButton = findViewById(R.id.right_button)
        errorTextView = findViewById(R.id.error_text)
        topConnectingLinkView = findViewById(R.id.top_connecting_link)

        // The same text type, 24, sets both the field's style and its pixel font size, so the two
        // stay consistent.
        textInputField.setZTextViewType(24)
        textInputField.setMaxLines(1)
        textInputField.editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ZTextView.getTextViewDimension(24, context.resources).toFloat()
        )
        textInputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
        textInputField.setTextWatcher(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // The zero test runs on the raw text and the trim on the copy. For example, "007"
                // is reset to "07", which fires the watcher again and becomes "7"; the early
                // return skips writing back and notifying for the intermediate values.
                var newText = s.toString().trim()
                if (s.startsWith("0")) {
                    // Drop the leading zero
                    newText = if (newText != "") newText.substring(1) else ""

                    textInputField.editText.setText(newText)
                    return
                }

                // The text is written back before validation because validateInput reads it from
                // snippetData, not from the field.
                snippetData?.textFieldData?.text?.text = newText
                validateInput()
                // Handle the input text change if needed
                if (!s.startsWith("0")) {
                    listener?.onTextChanged(snippetData?.textFieldData?.text?.text)
                }
            }
        })
        // The data lambda is read on each click, so tracking and the listener always get the right
        // button data from the most recent setData.
        AtomicViewUtils.setTrackingClickListener(
            rightButton,
            { snippetData?.rightButtonData },
            { listener?.onRightButtonClicked(snippetData?.rightButtonData) }
        )
        // Pill taps are routed back to onTextSnippetType17ItemClicked on this view.
        pillsContainer.interaction = this
    }

    /**
     * Strips commas and then every character that is not a digit or a dot, for example "₹1,250.50"
     * becomes "1250.50" and parses as 1250.5; null input or text that isValidNumber rejects gives
     * DEFAULT_VALUE, 0.
     */
    private fun parseAmount(amount: String?): Float {
        val cleanedAmount = (amount ?: "").trim().filter { it != ',' }.replace("[^0-9.]".toRegex(), "")
        return if (amount != null && cleanedAmount.isValidNumber()) {
            cleanedAmount.toFloat()
        } else {
            DEFAULT_VALUE.toFloat()
        }
    }

    /**
     * Adds the pill's value to the current amount and truncates to a whole number. For example,
     * text "1,200" and a pill value of 500 give 1700.0, stored as "1700". A pill with no value
     * adds DEFAULT_VALUE.
     */
    override fun onTextSnippetType17ItemClicked(item: TextSnippetType17Item) {
        snippetData?.textFieldData?.text?.text = try {
            (parseAmount(snippetData?.textFieldData?.text?.text) + (item.value ?: DEFAULT_VALUE.toFloat())).toInt().toString()
        } catch (e: NumberFormatException) {
            AtomicLibInit.logException(e)
            ""
        }
        // Setting the field text runs the watcher, which writes the text back, validates and
        // notifies the listener; the cursor is then moved to the end.
        textInputField.editText.setText(snippetData?.textFieldData?.text?.text)
        val text: CharSequence? = textInputField.editText.text
        textInputField.editText.setSelection(text?.length ?: 0)
    }


    /**
     * With a validation regex, the text must be non-blank and match it fully. Without one, the
     * parsed amount, truncated to an Int, must lie inclusively between minValue and maxValue, and
     * both must be set. For example, with min 100 and max 5000, "99" fails and "100.9" passes as
     * 100. Before any data is bound, the result is false.
     */
    private fun validateInput() {
        val isValid = snippetData?.textFieldData?.validationRegex?.let {
            val editable = Editable.Factory.getInstance().newEditable(snippetData?.textFieldData?.text?.text ?: "")
            val pattern = it.toRegex()
            return@let editable.isNotBlank() && pattern.matches(editable)
        } ?: (snippetData?.textFieldData?.text?.text ?: "").let {
            val amount = parseAmount(it).toInt()
            snippetData?.textFieldData?.minValue != null &&
                    snippetData?.textFieldData?.maxValue != null &&
                    amount >= snippetData?.textFieldData?.minValue!! &&
                    amount <= snippetData?.textFieldData?.maxValue!!
        }

        // The result is kept on the data so the owner can read the field's validity later.
        snippetData?.textFieldData?.isValid = isValid

        if (isValid) {
            // Change the color of the highlighted box to black
            textInputField.boxStrokeColor = resources.getColor(R.color.sushi_black)
            errorTextView.visibility = View.GONE
        } else {
            // Change the color of the highlighted box to red
            textInputField.boxStrokeColor = resources.getColor(R.color.sushi_red_500)
            errorTextView.visibility = View.VISIBLE
            // The label is made visible first and then faded in over animationDuration.
            ViewAnimationHelper().animateVisibility(
                errorTextView,
                animationDuration
            )
        }
    }

    /**
     * Null data clears snippetData but leaves the views showing whatever was bound before.
     */
    override fun setData(data: ConnectingLinkSnippetType1Data?) {
        snippetData = data
        data ?: return
        contentDescription = data.contentDescription?.accessibilityTextToRead
        AtomicViewUtils.bindTextData(title1View,ZTextData.build(
            24,data.title1Data, textColorRes = R.color.sushi_grey_800
        ))

        AtomicViewUtils.bindTextData(title2View,ZTextData.build(
            24,data.title2Data, textColorRes = R.color.sushi_grey_800
        ))

        AtomicViewUtils.bindTextData(subtitle1View,ZTextData.build(
            13,data.subtitle1Data, textColorRes = R.color.sushi_grey_600
        ))

        AtomicViewUtils.bindTextData(subtitle2View,ZTextData.build(
            13,data.subtitle2Data, textColorRes = R.color.sushi_grey_600
        ))

        rightButton.setButtonSpacing(data.rightButtonData, R.dimen.sushi_spacing_nano)
        val inputField = textInputField
        inputField.let {
            // snippetData is the same object as data here, assigned above.
            val inputTextData = snippetData?.textFieldData
            val inputText = inputTextData?.text
            if (inputTextData != null) {
                inputField.visibility = View.VISIBLE

                // An inactive field is only made non-editable; its hint, gravity and line settings
                // keep whatever state an earlier bind left.
                if (inputTextData.isInactive == true) {
                    it.setEditable(false)
                } else {
                    val placeholderTextData = inputTextData.placeholder
                    val placeholderText = placeholderTextData?.text

                    if (placeholderText != null) {
                        it.setHint(placeholderText)
                        it.setHintEnabled(true)
                    } else {
                        it.setHint("")
                        it.setHintEnabled(false)
                    }

                    it.setEditable(true)
                    it.editText.gravity = Gravity.NO_GRAVITY
                    it.setMaxLines(1)
                }
                val prefixTextData = inputTextData.prefixText
                val prefixText = prefixTextData?.text
                it.setPrefixText(prefixText)
                // The soft keyboard is requested 500 ms after focus is taken rather than at once,
                // through a delayed post on the field.
                if (inputTextData.shouldConsumeFocus == true) {
                    it.editText.requestFocus()
                    it.postDelayed(
                        {
                            val inputMethodManager =
                                it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                            inputMethodManager?.showSoftInput(it.editText, InputMethodManager.SHOW_IMPLICIT)
                        },
                        500
                    )
                } else {
                    it.editText.clearFocus()
                }
                it.editText.imeOptions = EditorInfo.IME_ACTION_DONE
                AtomicViewUtils.setInputTypeFromString(it, inputTextData.inputType)
                it.setEditTextFocusListener { hasFocus ->
                    listener?.onTextFieldFocusChange(hasFocus)
                }

                // When shouldNotUpdateInputFieldText is true, whatever the user has typed stays;
                // otherwise the bound text replaces it and the cursor goes to the end.
                if (snippetData?.shouldNotUpdateInputFieldText != true) {
                    it.setTextWithSelection(inputText?.text)
                    val text: CharSequence? = it.editText.text
                    if (text != null) {
                        it.editText.setSelection(text.length)
                    }
                }
                // Without explicit error text, a string resource is formatted with the placeholder
                // text, which may be null.
                val errorTextData = inputTextData.errorText ?: TextData(
                    it.resources.getString(R.string.formfield_error_text, inputTextData.placeholder?.text)
                )

                AtomicViewUtils.bindTextData(errorTextView,ZTextData.build(
                    11,errorTextData, textColorRes = R.color.sushi_red_500
                ))

                // The label starts hidden; the validateInput call below shows it again if the
                // bound text is invalid.
                errorTextView.visibility = View.GONE
                val maxTextLength = inputTextData.maxTextLength
                if (maxTextLength != null) {
                    // maxTextLength is converted to an Int and applied to the field as a length
                    // filter.
                    it.addFilter(InputFilter.LengthFilter(maxTextLength.toInt()))
                }

                // Validates the freshly bound text so the stroke colour and error label match it
                // from the start.
                validateInput()


            } else {
                inputField.visibility = View.GONE
            }
        }

        data.connectingLinkData?.let { connectingLinkData ->
            connectingLinkView.visibility = View.VISIBLE
            // The top image is bound from topImageData, then bindImageOrHide falls back to the
            // shared imageData when topImageData is null.
            val imageUrl = connectingLinkData.topImageData
            LayoutUtils.bindRoundedImage(topImageView,imageUrl,imageAspectRatio,R.dimen.size18)
            AtomicViewUtils.bindImageOrHide(topImageView,connectingLinkData.topImageData ?: connectingLinkData.imageData, null)
            // Bottom image falls back to the shared image data
            LayoutUtils.bindRoundedImage(bottomImageView,connectingLinkData.bottomImageData,imageAspectRatio,R.dimen.size18)
            AtomicViewUtils.bindImageOrHide(bottomImageView,connectingLinkData.bottomImageData ?: connectingLinkData.imageData, null)

            // The line's drawable and width come from connectingLinkData; the width is in dp when
            // given, else a dimension resource.
            connectingLinkView.background = TimelineHelper.createConnectingLinkDrawable(connectingLinkView.context,connectingLinkData)

            connectingLinkView.layoutParams.width = connectingLinkData.width?.let {
                AtomicViewUtils.dpToPxInt(it)
            } ?: context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        } ?: run {
            connectingLinkView.visibility = View.GONE
            topImageView.visibility = View.GONE
            bottomImageView.visibility = View.GONE
        }

        // A stretched link shows a second segment above, with the same drawable and width. The
        // non-null assertion holds because shouldStretch is true only when connectingLinkData
        // exists.
        if (snippetData?.connectingLinkData?.shouldStretch == true) {
            topConnectingLinkView.visibility = View.VISIBLE

            topConnectingLinkView.background = TimelineHelper.createConnectingLinkDrawable(context,snippetData?.connectingLinkData!!)
            topConnectingLinkView.layoutParams.width = snippetData?.connectingLinkData?.width?.let {
                AtomicViewUtils.dpToPxInt(it)
            } ?: context.resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        } else {
            topConnectingLinkView.visibility = View.GONE
        }

        // Pills are wrapped in TextSnippetType17Data; without pill data, the container is hidden.
        data.pillsData?.let {
            pillsContainer.visibility = View.VISIBLE
            pillsContainer.setData(TextSnippetType17Data(it))
        } ?: run {
            pillsContainer.visibility = View.GONE
        }

        // The gradient is drawn only when shouldUseDecoration is not true; in every other case the
        // background is cleared.
        snippetData?.gradientColorData?.let {
            if (snippetData?.shouldUseDecoration != true)
                AtomicViewUtils.setGradientBackground(
                    this,
                    colorData = it,
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM
                )
            else {
                background = null
            }

        } ?: run {
            background = null
        }
        // The field gets a larger top margin when title1 or subtitle1 data sits above it.
        if (snippetData?.title1Data != null || snippetData?.subtitle1Data != null) {
            AtomicViewUtils.setViewMargins(textInputField, top = R.dimen.sushi_spacing_base)
        } else {
            AtomicViewUtils.setViewMargins(textInputField, top = R.dimen.sushi_spacing_femto)
        }

        val startPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)
        // Top padding is femto for a stretched link, extra when title1 has text, and dimen_14
        // otherwise; the other three sides always use extra spacing.
        val topPadding = if (snippetData?.connectingLinkData?.shouldStretch == true) {
            AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_femto, context)
        } else {
            val textAtop = snippetData?.title1Data?.text
            textAtop?.let {
                AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)
            } ?: run {
                AtomicViewUtils.getPixelOffset(R.dimen.dimen_14, context)
            }
        }
        val end = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)
        val bottomPadding = AtomicViewUtils.getPixelOffset(R.dimen.sushi_spacing_extra, context)

        // Padding is reapplied on every bind, so it always follows the current data.
        setPadding(
            startPadding,
            topPadding,
            end,
            bottomPadding
        )
    }

    /**
     * Callbacks from this view: text changes after watcher processing, right-button clicks with
     * the bound button data, and focus changes of the field.
     */
    interface ConnectingLinkListener {
        fun onTextChanged(text: String?)
        fun onRightButtonClicked(data: ButtonData?)
        fun onTextFieldFocusChange(hasFocus: Boolean)

    }
    /**
     * DEFAULT_VALUE, 0, is the fallback amount for unparsable text and for pills that have no
     * value.
     */
    companion object {
        // Constant for default value
        const val DEFAULT_VALUE = 0
    }
}
