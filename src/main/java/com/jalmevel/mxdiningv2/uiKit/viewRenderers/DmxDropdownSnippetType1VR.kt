/*
 * Builds views for DmxDropdownSnippetType1Data items and handles empty-input validation.
 * createViewHolder makes a DmxDropdownSnippetView, gives it the renderer's dropdown interaction,
 * and uses the same view for both DelegatingViewHolder arguments. bindWithPayloads runs the base
 * binding first. It then reacts only to ValidateEmptyInputPayload: when the auto-complete field is
 * empty, the model's error text is shown on the input layout. Any other payload, a null holder, or
 * an item view of another type has no effect.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.payloads.ValidateEmptyInputPayload
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxDropdownSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxDropdownSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DmxDropdownSnippetType1VR(
    val interaction: DmxDropdownSnippetView.DropdownInteraction
) : SnippetViewRenderer<DmxDropdownSnippetType1Data> (
    DmxDropdownSnippetType1Data::class.java
){
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxDropdownSnippetType1Data> {
        val dropdownView = DmxDropdownSnippetView(context = parent.context).apply {
            // The labeled this assigns the renderer's interaction; a plain name inside apply would
            // refer to the view's own property.
            this.interaction = this@DmxDropdownSnippetType1VR.interaction
        }

        return DelegatingViewHolder(dropdownView, dropdownView)
    }

    /**
     * Unlike the date-time picker renderer, this one has no payload that clears the error. An
     * error set here stays until other code resets it.
     */
    override fun bindWithPayloads(
        item: DmxDropdownSnippetType1Data,
        holder: DelegatingViewHolder<DmxDropdownSnippetType1Data>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach { payload ->
            when (payload) {
                is ValidateEmptyInputPayload -> {
                    val itemView = holder?.itemView as? DmxDropdownSnippetView
                    itemView?.let {
                        val editText = itemView.binding.autoCompleteTextView
                        // Only an empty field triggers the error; with any text present, the
                        // current error state is left as it is.
                        if(editText.text.isEmpty()){
                            with(itemView) {
                                with(itemView.binding.textInputLayout) {
                                    // If data or its errorText is null, error is assigned null.
                                    error = itemView.data?.errorText?.text
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}
