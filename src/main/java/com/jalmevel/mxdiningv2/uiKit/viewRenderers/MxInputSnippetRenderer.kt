/*
 * Renders the text-input snippet and applies the empty-field check when a
 * ValidateEmptyInputPayload arrives. The renderer passes its interaction, which may be null, to
 * every view it creates. After the base class binds, the payload check reads the field's current
 * text and the view's current data to show or clear the error.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.payloads.ValidateEmptyInputPayload
import com.jalmevel.mxdiningv2.uiKit.models.snippets.MxInputSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.viewholders.MxInputSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class MxInputSnippetRenderer(val interaction: MxInputSnippetView.InputInteraction?) : SnippetViewRenderer<MxInputSnippetType1Data>(MxInputSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<MxInputSnippetType1Data> {
        val view = MxInputSnippetView(parent.context)
        view.setInteraction(interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: MxInputSnippetType1Data, holder: DelegatingViewHolder<MxInputSnippetType1Data>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)

        for (payload in payloads) {
            if (payload is ValidateEmptyInputPayload) {
                val itemView = holder?.itemView
                if (itemView is MxInputSnippetView) {

                    val binding = itemView.binding
                    val inputText = binding.textInputField.getInputText()

                    // The error shows only when the text is blank and the data carries a non-blank
                    // error text. For example, input "  " with error text "Required" shows
                    // "Required", while blank input with no error text, or any non-blank input,
                    // clears the error.
                    if (inputText.isBlank() && !itemView.currentData?.errorText?.text.isNullOrBlank()) {
                        binding.textInputField.isErrorEnabled = true
                        binding.textInputField.error = itemView.currentData?.errorText?.text
                    } else {
                        binding.textInputField.isErrorEnabled = false
                        binding.textInputField.error = null
                    }
                }
            }
        }

    }

}
