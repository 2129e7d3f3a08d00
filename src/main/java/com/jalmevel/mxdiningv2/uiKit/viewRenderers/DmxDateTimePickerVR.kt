/*
 * Builds views for DmxDateTimePickerData items and handles two partial-update payloads.
 * createViewHolder makes a DmxDateTimePickerView and gives it the renderer's listener.
 * bindWithPayloads first runs the base binding and then walks the payloads in list order. A
 * SingleTextHolder writes its text into the field and the model, and clears any error. A
 * ValidateEmptyInputPayload shows the model's error text only while the field is empty. Payloads
 * of other types, a null holder, or an item view of another type are skipped without effect.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.payloads.ValidateEmptyInputPayload
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDateTimePickerData
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxDateTimePickerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DmxDateTimePickerVR(
    val interaction: DmxDateTimePickerView.DateTimePickerListener
) : SnippetViewRenderer<DmxDateTimePickerData> (
DmxDateTimePickerData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxDateTimePickerData> {
        val dateTimePickerView = DmxDateTimePickerView(context = parent.context).apply {
            setInteraction(this@DmxDateTimePickerVR.interaction)
        }

        return DelegatingViewHolder(dateTimePickerView, dateTimePickerView)
    }
    /**
     * Order matters: for payloads [SingleTextHolder("10:30"), ValidateEmptyInputPayload], the text
     * is set first, so the validation finds a non-empty field and shows no error.
     */
    override fun bindWithPayloads(
        item: DmxDateTimePickerData,
        holder: DelegatingViewHolder<DmxDateTimePickerData>?,
        payloads: List<Any>
    ) {
        // The base binding runs before any payload is applied, so the payload changes land on top
        // of it.
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is SingleTextHolder -> {
                    // The cast yields null if the item view is not a date-time picker view, and
                    // this branch then does nothing.
                    val issueRegionView = holder?.itemView as? DmxDateTimePickerView
                    issueRegionView?.let {
                        val textInputEditText = payload.text
                        with(issueRegionView.binding.textInputLayout) {
                            // A previous validation error is cleared as soon as a value is
                            // supplied.
                            error = null
                        }
                        with(issueRegionView) {
                            with(binding.textInputEditText) {
                                setText(textInputEditText)
                                // The chosen text is also stored in data.selectedText, so the
                                // model matches the field; this is skipped if data is null.
                                issueRegionView.data?.selectedText = textInputEditText
                            }

                        }
                    }
                }

                is ValidateEmptyInputPayload -> {
                    val issueRegionView = holder?.itemView as? DmxDateTimePickerView
                    issueRegionView?.let {
                        val editText = issueRegionView.binding.textInputEditText
                        // A null text does not count as empty here, so no error is shown in that
                        // case; a non-empty field leaves any existing error unchanged.
                        if(editText.text?.isEmpty() == true){
                            with(issueRegionView) {
                                with(issueRegionView.binding.textInputLayout) {
                                    // If data or its errorText is null, error is assigned null.
                                    error = issueRegionView.data?.errorText?.text
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
