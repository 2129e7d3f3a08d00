/*
 * Renders LocationSnippetInputType2Data rows in a RecyclerView and applies partial-update payloads
 * to rows already on screen. For a TextIdUpdate it looks up the input field by id in the form
 * view's current data and reads the text its edit text now shows, reaching the view through the
 * form's field-id-to-view-id map. Only when the trimmed texts differ does it write the new value
 * into both the field data and the edit text, with shouldNotifyTextChanged turned off during the
 * writes. It then removes the id from the error list and clears that field's state. A
 * ShowErrorText payload instead asks the view to update that field's state.
 */
package com.zomato.library.locations.address.snippets.locationsnippetinputtype2

import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.library.locations.address.viewmodel.FormUpdate.ShowErrorText
import com.zomato.library.locations.address.viewmodel.FormUpdate.TextIdUpdate
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.PhoneNumberData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textbox.TextFieldView
import com.zomato.ui.lib.snippets.PhoneNumberEditView

/**
 * The listener is handed to every view this renderer creates as its interaction, and spanCount is
 * passed straight to the base renderer.
 */
class LocationSnippetInputType2VR(
    val listener: LocationSnippetInputType2View.LocationSnippetInputType2Listener? = null,
    spanCount: Int = 1
) : SnippetViewRenderer<LocationSnippetInputType2Data>(LocationSnippetInputType2Data::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<LocationSnippetInputType2Data> {
        val view = LocationSnippetInputType2View(parent.context, interaction = listener)
        // The same view is both the item view and the binder, which is why bindWithPayloads can
        // cast itemView back to LocationSnippetInputType2View.
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(data: LocationSnippetInputType2Data, vh: DelegatingViewHolder<LocationSnippetInputType2Data>?, payloads: List<Any>) {
        // The base binding runs first, then each payload is handled in list order; a holder whose
        // item view is not this view type gets no payload handling.
        super.bindWithPayloads(data, vh, payloads)
        (vh?.itemView as? LocationSnippetInputType2View)?.let { view ->
            payloads.forEach { payload ->
                if (payload is TextIdUpdate) {
                    val id = payload.id
                    val newValue = payload.newValue
                    val formView = view.formView
                    val viewIdMap = formView.fieldViewIdMap
                    // Only the first field with a matching id is read; if none matches,
                    // currentValue stays null and the update still goes ahead.
                    val field = formView.currentData?.inputFields?.firstOrNull { it.id == id }
                    // Text currently shown in the input field's edit text, if any
                    val currentValue = if (field != null) {
                        // Only "phone_number" and "textbox" fields are read back; any other type
                        // gives null, so the comparison below never skips it.
                        when (field.type) {
                            "phone_number" -> viewIdMap?.get(field.id)
                                ?.let { formView.findViewById<PhoneNumberEditView>(it) }
                                ?.findViewById<ZTextInputField>(R.id.edit_text)
                                ?.getInputText()?.toString()
                            "textbox" -> viewIdMap?.get(field.id)
                                ?.let { formView.findViewById<TextFieldView>(it) }
                                ?.findViewById<ZTextInputField>(R.id.edit_text)
                                ?.getInputText()?.toString()
                            else -> null
                        }
                    } else {
                        null
                    }
                    // Skip the update when the field already shows the new value
                    if (currentValue?.trim()?.equals(newValue.trim()) != true) {
                        // Because of "!= true", a null current value counts as different. For
                        // example, a shown " 12 " against a new "12" trims equal and is skipped.
                        // The flag stays false only while the writes below run and is set back to
                        // true at the end of this block.
                        view.data?.shouldNotifyTextChanged = false
                        // Unlike the lookup above, every field with the matching id is written,
                        // both its data model and, when present, its edit text.
                        formView.currentData?.inputFields?.forEach {
                            if (it.id == id) {
                                when (it.type) {
                                    "phone_number" -> {
                                        (it.formFieldData as? PhoneNumberData)?.value = TextData(newValue)
                                        // If the id map or the view is missing, only the data
                                        // model receives the new value.
                                        viewIdMap?.get(it.id)
                                            ?.let { viewId -> formView.findViewById<PhoneNumberEditView>(viewId) }
                                            ?.findViewById<ZTextInputField>(R.id.edit_text)
                                            ?.setTextWithSelection(SpannableStringBuilder(newValue))
                                    }
                                    "textbox" -> {
                                        (it.formFieldData as? TextFieldData)?.text = TextData(newValue)
                                        viewIdMap?.get(it.id)
                                            ?.let { viewId -> formView.findViewById<TextFieldView>(viewId) }
                                            ?.findViewById<ZTextInputField>(R.id.edit_text)
                                            ?.setTextWithSelection(SpannableStringBuilder(newValue))
                                    }
                                }
                            }
                        }
                        // Builds a new list without this id, for example [a, b, a] with id a
                        // becomes [b]; a null list stays null.
                        view.data?.expandContainer?.showErrorTextForIds =
                            view.data?.expandContainer?.showErrorTextForIds?.filter { it != id }?.toCollection(ArrayList())
                        view.clearFieldState(id)
                        view.data?.shouldNotifyTextChanged = true
                    }
                } else if (payload is ShowErrorText) {
                    // Payloads of any other type are ignored.
                    view.updateFieldState(payload.id, payload.showKeyboard)
                }
            }
        }
    }
}
