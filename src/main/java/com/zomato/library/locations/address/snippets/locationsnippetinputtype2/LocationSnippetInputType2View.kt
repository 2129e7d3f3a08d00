/*
 * Shows a location input snippet in one of two states: a collapsed row (title, left icon and right
 * button) or an expanded container that holds a form of input fields. setData binds
 * LocationSnippetInputType2Data, rebuilds the form from its expandContainer fields, restyles each
 * field as in error or normal, and picks the visible state from isExpanded. Right-button clicks
 * and form interactions both pass through handleClickAction, which sends "expand_container"
 * actions to the expand callback and all other actions to the listener. Form edits reach the
 * listener only while data.shouldNotifyTextChanged is true, which setData turns off while it
 * rebinds.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype2

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.init.TagRegistry
import com.zomato.android.zcommons.utils.MeasurementEventKeyProvider
import com.zomato.library.locations.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1View
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.setPaddingFromResources
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.action.SelectCountryCodeActionData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.snippets.PhoneNumberEditView

/**
 * The listener can be passed to the constructor or set later through setClickListeners; with none
 * set, clicks go to the shared fallback in handleClickAction.
 */
class LocationSnippetInputType2View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    i: Int = 0,
    var interaction: LocationSnippetInputType2Listener? = null
) : ConstraintLayout(ctx, set, i), DataBindable<LocationSnippetInputType2Data> {

    private val expandedContainer: LinearLayout
    val formView: LocationSnippetFormFieldViewHolder
    private val layoutContainer: ConstraintLayout
    private val leftIcon: ZIconFontTextView
    private val rightButton: ZButton
    private val title: ZTextView
    @JvmField
    var data: LocationSnippetInputType2Data? = null
    /**
     * Applied in setData as the focused stroke colour of every text and phone-number field.
     */
    val focusColor: ColorData = ColorData("grey", "700")

    /**
     * Extends the type-1 interaction, so one listener object can serve both snippet kinds.
     */
    interface LocationSnippetInputType2Listener : LocationSnippetInputType1View.LocationSnippetInputType1Interaction {
        fun onLocationSnippetInputType2ClickAction(data: LocationSnippetInputType2Data?, actionData: ActionItemData?)
        fun onLocationSnippetInputType2Expanded(data: LocationSnippetInputType2Data?)
        fun onLocationSnippetInputType2FocusChanged(data: LocationSnippetInputType2Data?, z: Boolean)
        fun onLocationSnippetInputType2FormDataChanged(data: LocationSnippetInputType2Data?, inputData: Map<String, Any?>)
    }

    /**
     * Forwards only phone-number focus changes and snippet interactions to the outer listener; the
     * other form callbacks are deliberately empty.
     */
    inner class LocationSnippetInteractionListener : ZFormFieldType2VH.Interaction {
        override fun onFormFieldType2FocusClear(z: Boolean) {
        }

        override fun onFormFieldType2PhoneNumberEditTextFocusChange(z: Boolean) {
            this@LocationSnippetInputType2View.interaction?.onLocationSnippetInputType2FocusChanged(this@LocationSnippetInputType2View.data, z)
        }

        override fun onFormFieldType2TextboxEditTextFocusChange(root: View, textboxView: TextFieldView, z: Boolean) {
        }

        override fun onFormFieldType2SnippetInteracted(type: FormFieldDataType2?, data: ActionItemData?, list: List<ActionItemData>?) {
            // With no bound data this is false, so interactions are ignored until setData has run
            // and turned notification back on.
            val shouldNotify = this@LocationSnippetInputType2View.data?.shouldNotifyTextChanged ?: false
            if (shouldNotify) {
                // Routes the interaction's action as a click first, so an "expand_container"
                // action triggers the expand callback before the form-data callback.
                this@LocationSnippetInputType2View.handleClickAction(data)
                val locationSnippetInputType2Listener = this@LocationSnippetInputType2View.interaction
                if (locationSnippetInputType2Listener != null) {
                    val it = this@LocationSnippetInputType2View

                    // Safely extract inputData or default to empty map
                    val inputData = type?.inputData ?: emptyMap()

                    locationSnippetInputType2Listener.onLocationSnippetInputType2FormDataChanged(it.data, inputData)
                }
                // Dropping the error ids after a user edit means the next setData restores the
                // normal style on every field instead of reapplying the old errors.
                this@LocationSnippetInputType2View.data?.expandContainer?.showErrorTextForIds = null
            }
        }

        override fun startCountryCodeSelection(data: SelectCountryCodeActionData?) {
        }
    }

    /**
     * Form holder whose only change is how textbox fields are built.
     */
    class LocationSnippetFormFieldViewHolder(context: Context, interaction: LocationSnippetInteractionListener) :
        ZFormFieldType2VH(context, null, 0, interaction) {

        override fun createTextboxView(textData: TextFieldData?, iconData: IconData?, z: Boolean?, i: Int): TextFieldView {
            val textFieldView = super.createTextboxView(textData, iconData, z, i)
            // Makes the keyboard's Next action move focus to the field below.
            textFieldView.setupFocusSearchForImeNext(FOCUS_DOWN)
            textFieldView.editText.editText.run {
                val paddingStart = paddingStart
                val paddingTop = paddingTop
                val paddingEnd = paddingEnd
                val paddingBottom = paddingBottom
                val originalEndPadding = paddingEnd
                val context = context
                val size40 = R.dimen.size_40
                val offset = getPixelOffset(size40, context)
                // Shrinks the end padding by the size_40 dimension but never below zero; for
                // example, an end padding of 48px with a 40px offset becomes 8px, while 30px
                // becomes 0.
                val newEndPadding = maxOf(0, originalEndPadding - offset)
                setPadding(paddingStart, paddingTop, newEndPadding, paddingBottom)
            }
            return textFieldView
        }
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    init {

        // Inflation must come first, because every findViewById below searches the inflated
        // children.
        inflate(ctx, R.layout.location_snippet_input_type_2, this)
        this.leftIcon = findViewById(R.id.left_icon)
        val layoutParams1 = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams1)
        this.rightButton = findViewById(R.id.right_button)
        this.title = findViewById(R.id.title)
        this.layoutContainer = findViewById(R.id.layout_container)
        this.expandedContainer = findViewById(R.id.expanded_container)
        // Reads data at click time, so the button always uses the most recently bound
        // rightButtonData; with no data the action is null and goes to the listener path.
        this.rightButton.setOnClickListener {
            handleClickAction(data?.rightButtonData?.clickAction)
        }
        // The form is built in code rather than inflated, then given femto padding and full width
        // before it is added to the expanded container.
        val locationSnippetFormFieldViewHolder = LocationSnippetFormFieldViewHolder(context, LocationSnippetInteractionListener())

        val view = locationSnippetFormFieldViewHolder.findViewById<View>(R.id.root)
        val sushi_spacing_femto = R.dimen.sushi_spacing_femto
        setPaddingFromResources(view, sushi_spacing_femto, sushi_spacing_femto, sushi_spacing_femto, sushi_spacing_femto)
        locationSnippetFormFieldViewHolder.setLayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        formView = locationSnippetFormFieldViewHolder
        expandedContainer.addView(locationSnippetFormFieldViewHolder)
    }

    /**
     * A null action has a null actionType, so it takes the else branch and reaches the listener,
     * or the fallback when no listener is set.
     */
    fun handleClickAction(data: ActionItemData?) {
        if (data?.actionType == "expand_container") {
            this.interaction?.onLocationSnippetInputType2Expanded(this.data)
        } else {
            val listener = this.interaction
            if (listener != null) {
                listener.onLocationSnippetInputType2ClickAction(this.data, data)
            } else {
                // No listener attached: fall back to the shared communicator
                MeasurementEventKeyProvider.communicator.onUnhandledClickAction()
                TagRegistry.getHandler("MxDining")
            }
        }
    }

    fun setClickListeners(listener: LocationSnippetInputType2Listener) {
        this.interaction = listener
    }

    /**
     * Returns silently when the form has no data or no field with this id; textbox fields get the
     * focused style, phone fields refresh their colours, and any other type is left alone.
     */
    fun clearFieldState(id: String) {
        val formData = formView.currentData ?: return
        val formFieldData = formData.inputFields?.find { it.id == id } ?: return
        when (formFieldData.type) {
            "textbox" -> formView.fieldViewIdMap?.get(formFieldData.id)?.let { (formView.findViewById<TextFieldView>(it))?.applyFocusedStyle() }
            "phone_number" -> formView.fieldViewIdMap?.get(formFieldData.id)?.let { (formView.findViewById<PhoneNumberEditView>(it))?.updateColors() }
        }
    }

    /**
     * Always applies the error style to a matching field; only when z is true does it also request
     * delayed focus for a textbox or schedule a delayed update for a phone field.
     */
    fun updateFieldState(id: String, z: Boolean) {
        val formData = formView.currentData
        val formFieldData = formData?.inputFields?.find { it.id == id }

        if (formFieldData != null) {
            when (formFieldData.type) {
                "textbox" -> {
                    formView.fieldViewIdMap?.get(formFieldData.id)?.let {
                        formView.findViewById<TextFieldView>(it)?.applyErrorStyle()
                    }
                }
                "phone_number" -> {
                    formView.fieldViewIdMap?.get(formFieldData.id)?.let {
                        formView.findViewById<PhoneNumberEditView>(it)?.showErrorState()
                    }
                }
            }
        }

        if (z && formFieldData != null) {
            when (formFieldData.type) {
                "textbox" -> {
                    formView.fieldViewIdMap?.get(formFieldData.id)?.let {
                        formView.findViewById<TextFieldView>(it)?.requestFocusDelayed()
                    }
                }
                "phone_number" -> {
                    formView.fieldViewIdMap?.get(formFieldData.id)?.let {
                        formView.findViewById<PhoneNumberEditView>(it)?.scheduleDelayedUpdate()
                    }
                }
            }
        }
    }


    /**
     * Stores null data but returns before touching any view, so the previous content stays on
     * screen.
     */
    override fun setData(data: LocationSnippetInputType2Data?) {
        this.data = data
        if (data == null) return
        AtomicViewUtils.applyTextDataWithOptions(
            this.title,
            ZTextData.Companion.create(
                23,
                data.titleData,
                textColor = R.color.sushi_grey_900
            )
        )
        AtomicViewUtils.setZIconData(
            this.leftIcon,
            ZIconData.Companion.create(data.leftIcon, null, R.color.sushi_grey_800, null)
        )
        rightButton.setButtonData(data.rightButtonData)

        // Turned off so that any form callbacks fired while fields are rebuilt and restyled are
        // not reported as user edits.
        data.shouldNotifyTextChanged = false

        // Gives the form its own copy of the list, although the field objects inside are the same
        // ones used below.
        val type = FormFieldDataType2(
            inputFields = data.expandContainer?.inputFields?.let { ArrayList(it) }
        )

        formView.setData(type)
        // Sets the focus colour on the same field data objects that were just handed to the form.
        data.expandContainer?.inputFields?.forEach { fieldData ->
            (fieldData.formFieldData as? TextFieldData)?.focusedBoxStrokeColor = focusColor
            (fieldData.formFieldData as? PhoneNumberData)?.focusedBoxStrokeColor = focusColor
        }

        // Fields without an id are skipped. For ids [a, b] with showErrorTextForIds [b], a is
        // cleared and b gets the error style, with no focus because z is false.
        data.expandContainer?.inputFields
            ?.mapNotNull { it.id }
            ?.forEach { id ->
                if (data.expandContainer?.showErrorTextForIds?.contains(id) == true) {
                    updateFieldState(id, false)
                } else {
                    clearFieldState(id)
                }
            }

        // Re-enabled only after every field has been restyled.
        data.shouldNotifyTextChanged = true

        // The two containers are always opposite; a null or false isExpanded shows the collapsed
        // row.
        this.expandedContainer.visibility = if (this.data?.isExpanded == true) VISIBLE else GONE
        this.layoutContainer.visibility = if (this.data?.isExpanded == true) GONE else VISIBLE
    }
}
