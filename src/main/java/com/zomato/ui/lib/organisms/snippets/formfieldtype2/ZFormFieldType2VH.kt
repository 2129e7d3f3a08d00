/*
 * Rebuilds, on every setData, a column of views inside root: one per visible text-box or
 * phone-number field, each with a freshly generated view id recorded in fieldViewIdMap. Typing in
 * either kind of view calls onInput. onInput writes the value into currentData.inputData, re-runs
 * validate, and tells the interaction that the snippet changed. validate sets isValid and
 * allMandatoryFieldsFilled together from the fields' regexes. Focus changes and country-code
 * requests skip onInput and go straight to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.formfieldtype2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.snippets.PhoneNumberEditView

/**
 * Form field type 2: a column of its input fields (text boxes and phone numbers, hidden ones left
 * out). What is typed lands in the data's inputData under each field's id and is reported to the
 * interaction, as are focus changes; [fieldViewIdMap] maps each field's id to its view's id.
 */
open class ZFormFieldType2VH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataBindable<FormFieldDataType2> {

    /**
     * All five methods are abstract, so every implementer must supply each of them.
     */
    interface Interaction {
        fun onFormFieldType2FocusClear(hasFocus: Boolean)
        fun onFormFieldType2PhoneNumberEditTextFocusChange(hasFocus: Boolean)
        fun onFormFieldType2SnippetInteracted(type: FormFieldDataType2?, data: ActionItemData?, list: List<ActionItemData>?)
        fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, hasFocus: Boolean)
        fun startCountryCodeSelection(data: SelectCountryCodeActionData?)
    }

    /**
     * Read by onInput when a value arrives. Input that comes in before any data is bound is
     * dropped.
     */
    var currentData: FormFieldDataType2? = null
        private set
    /**
     * Null until the first setData. After that it is a new map on every bind.
     */
    var fieldViewIdMap: MutableMap<String?, Int>? = null
        private set

    /**
     * The only child of this layout. Field views go into it, and it is passed as the root to the
     * text-box focus callback.
     */
    private val root = LinearLayout(context).apply { id = R.id.root; orientation = VERTICAL }

    init {
        orientation = VERTICAL
        addView(root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun setData(data: FormFieldDataType2?) {
        currentData = data
        // Runs before any view exists, so the flags already reflect the data as given, before the
        // user types anything.
        data?.let { validate(it) }
        root.removeAllViews()
        // Made fresh and published before the loop, so ids of views from the previous bind never
        // linger. A null field id is a valid key, and a repeated id keeps the last view.
        val ids = mutableMapOf<String?, Int>()
        fieldViewIdMap = ids
        data?.inputFields?.forEachIndexed { index, field ->
            if (field.isHidden == true) return@forEachIndexed
            val view: View = when (val fieldData = field.formFieldData) {
                is TextFieldData -> createTextboxView(fieldData, field.iconData, field.isHidden, index).also { box ->
                    box.setData(fieldData)
                    // Set after box.setData. It reports every change, gained or lost, together
                    // with root and the box.
                    box.editText.editText?.setOnFocusChangeListener { _, hasFocus ->
                        interaction?.onFormFieldType2TextboxEditTextFocusChange(root, box, hasFocus)
                    }
                }
                is PhoneNumberData -> createPhoneNumberView(fieldData)
                else -> return@forEachIndexed
            }
            // generateViewId gives a new id on each call, so rebinding always changes the ids
            // stored in fieldViewIdMap.
            view.id = View.generateViewId()
            ids[field.id] = view.id
            root.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** Builds the view of a text box field; subclasses adjust it. */
    open fun createTextboxView(textData: TextFieldData?, iconData: IconData?, z: Boolean?, i: Int): TextFieldView =
        TextFieldView(context, null, 0, object : FormFieldInteraction {
            override fun handleFormField(formFieldData: FormFieldData) {
                // Only a TextFieldData yields a value. Any other type, or a null text, passes
                // null, and onInput then removes the field's stored value.
                onInput(formFieldData.id, (formFieldData as? TextFieldData)?.text?.text)
            }

            override fun onFocusChange(hasFocus: Boolean) {
                // Only a loss of focus is forwarded, and always as false. Gaining focus is
                // reported by the edit-text listener in setData.
                if (!hasFocus) interaction?.onFormFieldType2FocusClear(false)
            }

            // The button state is ignored here.
            override fun updateButtonState(enabled: Boolean) {}

            override fun handleClickAction(actionItemData: ActionItemData) {
                // The bound data is read when the click happens, with the action and no list.
                interaction?.onFormFieldType2SnippetInteracted(currentData, actionItemData, null)
            }
        })

    private fun createPhoneNumberView(data: PhoneNumberData): PhoneNumberEditView {
        // The edit state is forwarded as-is to the phone-number focus callback.
        val view = PhoneNumberEditView(context, listener = object : PhoneNumberEditView.PhoneNumberEditListener {
            override fun onEditStateChanged(state: Boolean) {
                interaction?.onFormFieldType2PhoneNumberEditTextFocusChange(state)
            }

            override fun onPhoneNumberChanged(data: PhoneNumberData) {
                onInput(data.id, data.value?.text)
            }

            override fun onDataSelected(data: PhoneNumberData) {
                // Always sends a new, empty SelectCountryCodeActionData. The phone field's own
                // data is not passed on.
                interaction?.startCountryCodeSelection(SelectCountryCodeActionData())
            }
        })
        // The data is bound after the listener is in place.
        view.setData(data)
        return view
    }

    /** Stores what was typed under the field's id and reports it. */
    private fun onInput(fieldId: String?, value: String?) {
        // Returns without effect when nothing is bound or the field has no id.
        val data = currentData ?: return
        fieldId ?: return
        // The map is created on first use and stored back on the data, so later inputs and
        // validate see the same map.
        val inputs = data.inputData ?: HashMap<String, String>().also { data.inputData = it }
        // A null value removes the entry, so validate falls back to the field's initial text.
        if (value == null) inputs.remove(fieldId) else inputs[fieldId] = value
        validate(data)
        // Both action and list are null, marking this as a value change rather than a click.
        interaction?.onFormFieldType2SnippetInteracted(data, null, null)
    }

    /** The group is valid, and its mandatory fields filled, when each text box's value matches its validation regex. */
    private fun validate(data: FormFieldDataType2) {
        // Hidden fields are checked too. Non-text fields, and text fields with no regex, always
        // pass. An empty or null field list makes all() true.
        val valid = data.inputFields.orEmpty().all { field ->
            val box = field.formFieldData as? TextFieldData
            val regex = box?.validationRegex ?: return@all true
            // The whole value must match, using the typed value if any, else the initial text,
            // else "". With a regex of [0-9]{4}, "123" fails and "1234" passes.
            Regex(regex).matches(data.inputData?.get(field.id) ?: box.text?.text.orEmpty())
        }
        // Both flags always get the same value.
        data.isValid = valid
        data.allMandatoryFieldsFilled = valid
    }
}
