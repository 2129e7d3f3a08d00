/*
 * Binds a payment option made of a top row, an expandable section with a text field and a button,
 * and a pointer triangle. The top row sends its clicks back to this view through
 * PaymentSnippetType1Interaction, and a click either toggles the expanded section or is passed up
 * as a plain container click. A single TextWatcher, built once in the constructor, writes each
 * edit back into the bound data and sets its validity, so the data holds the current input and
 * isValid. setData fills the views from the data, and setBackground redraws the expand or collapse
 * state and the backgrounds.
 */
package payments.zomato.paymentkit.paymentspagev5.snippets

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.connectingLink.ConnectingLinkRunnable

class PaymentSnippetType2View: LinearLayout, DataBindable<PaymentSnippetType2Data>, PaymentSnippetType1View.PaymentSnippetType1Interaction {
    /**
     * The optional interaction comes last, so XML inflation through the view constructors leaves
     * it null and this view then reports only its own toggles.
     */
    @JvmOverloads
    constructor(ctx: Context, set: AttributeSet? = null, i: Int = 0, interaction: PaymentSnippetType2Interaction? = null) : super(ctx, set, i) {
        this.interaction = interaction
        inflate(ctx, R.layout.payments_snippet_type_2, this)
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        topContainer = findViewById(R.id.top_container)
        button = findViewById(R.id.button)
        textInputField = findViewById(R.id.text_input_field)
        expandedContainer = findViewById(R.id.expanded_container)
        errorText = findViewById(R.id.error_text)
        holderContainer = findViewById(R.id.holder_container)
        triangle = findViewById(R.id.triangle)
        // The edit text size is read from the dimension for the same text type passed to
        // setZTextViewType, so the typed text matches that style.
        textInputField.setZTextViewType(24)
        textInputField.setMaxLines(1)
        textInputField.editText.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textInputField.editText.context.resources.getDimension(ZTextView.getTextSizeDimen(24))
        )
        textInputField.editText.setImeOptions(EditorInfo.IME_ACTION_DONE)

        // The tap is reported only when the expanded section has button data; otherwise the button
        // does nothing here.
        button.setOnClickListener {
            this.data?.expandedContainerData?.buttonData?.let {
                interaction?.onPaymentSnippetType2ExpandedBottomButtonClicked(this.data)
            }
        }

        // Passing this view as the listener means top row taps arrive in the onPaymentSnippetType1
        // methods below.
        topContainer.setClickListeners(this)
        textWatcher = object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Edits made before any data is bound, or when there is no text field data, leave
                // no trace in the model.
                val data = this@PaymentSnippetType2View.data?: return
                val expandedContainerData = data.expandedContainerData?: return
                val textFieldData = expandedContainerData.textFieldData?: return
                val text = textFieldData.text
                // An existing TextData is updated in place, so other fields it carries are kept; a
                // new one is created only when none exists.
                if (text != null) {
                    text.text = s.toString().trim()
                } else {
                    textFieldData.text = TextData(s.toString().trim())
                }

                // The pattern is compiled again on each edit and must match the whole input. With
                // a pattern for four digits, "1234" is valid and "12a4" is not.
                val regex = textFieldData.validationRegex?.let { Regex(it) }
                // Blank input always counts as valid. The match runs on the untrimmed input, so
                // surrounding spaces count even though the stored text is trimmed.
                textFieldData.isValid = regex == null || s.isBlank() || (regex?.matches(s) ?: true)

                // Each edit puts the stroke back to grey and the line under the field back to the
                // assistive text.
                this@PaymentSnippetType2View.textInputField.setBoxStrokeColor(this@PaymentSnippetType2View.resources.getColor(R.color.sushi_grey_200))
                AtomicViewUtils.applyMarkdownText(
                    view = this@PaymentSnippetType2View.errorText,
                    data = ZTextData.Companion.create(typeObject = 12, data = this@PaymentSnippetType2View.data?.expandedContainerData?.textFieldData?.assistiveText, colorObject = R.color.sushi_grey_500)
                )
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        }
    }

    /**
     * Exposed as a plain Java field and left mutable, because the click handlers and the watcher
     * read it after binding.
     */
    @JvmField var data: PaymentSnippetType2Data? = null
    private val topContainer: PaymentSnippetType1View
    private val button: ZButton
    val textInputField: ZTextInputField
    private val expandedContainer: View
    val errorText: ZTextView
    private val holderContainer: View
    private val triangle: PaymentTriangleView
    /**
     * Built once and passed to the field on each bind, so rebinding reuses the same watcher
     * object.
     */
    private val textWatcher: TextWatcher

    val interaction: PaymentSnippetType2Interaction?

    override fun setData(data: PaymentSnippetType2Data?) {
        // The reference is stored before the null check, so binding null clears the data while the
        // views keep showing the previous content.
        this.data = data
        data?: return

        triangle.applyTriangleColors(data)
        topContainer.setData(data)
        val textFieldData = data.expandedContainerData?.textFieldData
        // With no text field data the field is hidden and its other settings are skipped.
        if (textFieldData == null) {
            textInputField.visibility = View.GONE
        } else {
            textInputField.visibility = View.VISIBLE
            // An inactive field is only made non-editable; its hint and line settings stay as they
            // were.
            if (textFieldData.isInactive == true) {
                textInputField.setEditable(false)
            } else {
                textInputField.hint =
                    textFieldData.placeholder?.text ?: ""
                textInputField.setHintEnabled(true)
                textInputField.setEditable(true)
                textInputField.editText.gravity = Gravity.NO_GRAVITY
                textInputField.setMaxLines(1)
            }
            textInputField.prefixText = textFieldData.prefixText?.text
            textInputField.setTextWatcher(textWatcher)
            // A null or false flag clears focus. True requests focus and posts a
            // ConnectingLinkRunnable on the field after 500 ms.
            if (textFieldData.shouldConsumeFocus != true) {
                textInputField.editText.clearFocus()
            } else {
                textInputField.editText.requestFocus()
                textInputField.postDelayed(
                    ConnectingLinkRunnable(
                        textInputField,
                        1
                    ), 500L
                )
            }
            textInputField.editText.imeOptions = EditorInfo.IME_ACTION_DONE
            AtomicViewUtils.setInputTypeFromString(textInputField, textFieldData.inputType)
            // The text is set after the watcher is passed in, last of the field steps, so it shows
            // the stored value once the other field settings are in place.
            textInputField.editText.setText(textFieldData.text?.text)
        }

        val buttonData = data.expandedContainerData?.buttonData
        ZButton.setData(button, buttonData)

        AtomicViewUtils.applyMarkdownText(
            view = errorText,
            data = ZTextData.Companion.create(typeObject = 12, data = data.expandedContainerData?.textFieldData?.assistiveText, colorObject = R.color.sushi_grey_500)
        )
        // Binding rotates the icon and redraws the background without animation; only a click
        // animates them.
        topContainer.rotateToggleIcon(data.isExpanded, false)
        setBackground(shouldAnimate = false)
    }

    /**
     * The top row's button, container and right icon taps all go through handleContainerClick;
     * checkbox and radio taps are ignored here.
     */
    override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1CheckBoxClicked(isChecked: Boolean?, data: ImageTextCheckBox3Data?) {
        // Override logic if required
    }

    override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
        handleContainerClick()
    }

    override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
        // Override logic if required
    }

    override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
        handleContainerClick()
    }


    /**
     * helper methods
     */
    private fun setBackground(shouldAnimate: Boolean) {
        handleSnippetExpandCollapse(
            data = data,
            shouldAnimate = shouldAnimate,
            strokeAnimDuration = 1L,
            topContainer = topContainer,
            expandedContainer = expandedContainer
        )
        // The triangle is found again by id rather than through the triangle field.
        applySnippetBackgrounds(data, holderContainer, topContainer, findViewById<View>(R.id.triangle))
    }

    /**
     * A local copy allows smart casts on the mutable data. A snippet with an expanded section
     * toggles and reports ContainerToggled. Any other snippet reports ContainerClicked. With no
     * interaction, a toggle reports nothing.
     */
    private fun handleContainerClick() {
        val data = data
        if (data != null && data.expandedContainerData != null) {
            // A null isExpanded counts as collapsed, so the first toggle expands the section.
            data.isExpanded = !(data.isExpanded ?: false)
            topContainer.rotateToggleIcon(data.isExpanded, true)
            setBackground(shouldAnimate = true)
            if (interaction != null) {
                interaction.onPaymentSnippetType2ContainerToggled(data)
                return
            }
        }
        interaction?.onPaymentSnippetType2ContainerClicked(data = data)
    }

    /**
     * Callbacks to the screen: the bottom button tap, a toggle of the expanded section, and a
     * container click when the section is not toggled.
     */
    interface PaymentSnippetType2Interaction {
        fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?)
        fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?)
        fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?)
    }

}
