package com.zomato.library.locations.address.snippets.locationsnippetinputtype1

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import kotlin.math.max

/**
 * Single text-field snippet row. The text box is built once in init, and each setData call rebinds
 * it to new data.
 */
class LocationSnippetInputType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: LocationSnippetInputType1Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataBindable<LocationSnippetInputType1Data> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The text box callbacks read this property when they fire, so a listener set later through
     * setClickListeners still reaches them.
     */
    var interaction: LocationSnippetInputType1Interaction? = interaction

    private val focusedBoxStrokeColor = ColorData("grey", "700")
    val textBox: TextFieldView
    private var data: LocationSnippetInputType1Data? = null

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Adding Text Box
        val formFieldInteraction = object : FormFieldInteraction {
            override fun handleFormField(formField: FormFieldData) {
                // A null isTypeable counts as typeable. Only an explicit false or a lowered
                // shouldNotifyTextChanged blocks the callback. A user edit also clears the stored
                // error flag.
                if (data?.shouldNotifyTextChanged == true && (data?.isTypeable != false)) {
                    data?.showErrorText = false
                    this@LocationSnippetInputType1View.interaction?.onLocationSnippetInputType1TextChanged(
                        data,
                        (formField as? TextFieldData)?.text?.text
                    )
                }
            }

            override fun updateButtonState(enabled: Boolean) {}

            override fun handleClickAction(clickAction: ActionItemData) {
                this@LocationSnippetInputType1View.interaction?.onLocationSnippetInputType1ClickActionHandle(clickAction)
            }

            override fun onFocusChange(hasFocus: Boolean) {
                this@LocationSnippetInputType1View.interaction?.onLocationSnippetInputType1TextFieldFocusChanged(data, hasFocus)
            }
        }
        textBox = TextFieldView(context, null, 0, formFieldInteraction, null)
        textBox.layoutParams = CoordinatorLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textBox.getEditText()
        textBox.getCurrentText()
        textBox.setOnClickListener {
            data?.let { this@LocationSnippetInputType1View.interaction?.onLocationSnippetInputType1Click(it) }
        }
        textBox.setupFocusSearchForImeNext(View.FOCUS_DOWN)


        textBox.editText.editText.apply {
            // Shrink the end padding by size_40, never below zero
            setPadding(
                paddingStart,
                paddingTop,
                max(0, paddingEnd - AtomicViewUtils.getDimensionPixelOffset(R.dimen.size_40, context)),
                paddingBottom
            )
        }
        addView(textBox)
    }

    fun setClickListeners(listener: LocationSnippetInputType1Interaction) {
        this.interaction = listener
    }

    fun setText(newValue: String) {
        // Lowered while the view writes text itself, so the change listener does not report that
        // write back as user input. It is restored to true afterwards.
        data?.shouldNotifyTextChanged = false

        // Compared after trimming, so a value that differs only in leading or trailing spaces
        // leaves the field untouched.
        if (textBox.getCurrentText().toString().trim() != newValue.trim()) {
            textBox.appendText(newValue)
            data?.showErrorText = false
            textBox.applyFocusedStyle()
        }

        data?.shouldNotifyTextChanged = true
    }

    override fun setData(data: LocationSnippetInputType1Data?) {
        this.data = data

        // Null data still clears the stored reference, but the text box keeps whatever it showed
        // last.
        if (data == null) {
            return
        }

        // Binding sets text and style, so notifications stay off until the bind ends.
        data.shouldNotifyTextChanged = false

        val formData = data.toTextFieldData()
        formData.focusedBoxStrokeColor = focusedBoxStrokeColor
        textBox.setData(formData)

        val editText = textBox.editText.editText
        val inputTypeStr = data.inputType
        // An input type string that maps to nothing falls back to plain text.
        editText.setRawInputType(
            AtomicViewUtils.getInputType(inputTypeStr)
                ?: InputType.TYPE_CLASS_TEXT)

        if (data.showErrorText == true) {
            textBox.applyErrorStyle()
        } else {
            textBox.applyFocusedStyle()
        }
        data.shouldNotifyTextChanged = true
    }

    interface LocationSnippetInputType1Interaction {
        fun onLocationSnippetInputType1Click(locationSnippetInputType1Data: LocationSnippetInputType1Data)
        fun onLocationSnippetInputType1TextChanged(
            data: LocationSnippetInputType1Data?,
            text: String?
        )

        fun onLocationSnippetInputType1TextFieldFocusChanged(data: LocationSnippetInputType1Data?, hasFocus: Boolean)
        fun onLocationSnippetInputType1ClickActionHandle(clickAction: ActionItemData?)
    }
}
