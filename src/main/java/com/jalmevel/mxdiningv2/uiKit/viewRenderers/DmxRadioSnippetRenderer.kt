/*
 * Renders the radio-button snippet in a list and, when a validation payload arrives, warns the
 * user if no option is picked. createViewHolder builds one DmxRadioSnippetView per holder and
 * hands it the shared interaction. bindWithPayloads lets the base class bind first and then checks
 * the view's current selection.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers

import android.view.ViewGroup
import android.widget.Toast
import com.jalmevel.mxdiningv2.uiKit.models.payloads.ValidateEmptyInputPayload
import com.jalmevel.mxdiningv2.uiKit.models.snippets.DmxRadioSnippetType1Data
import com.jalmevel.mxdiningv2.uiKit.viewholders.DmxRadioSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class DmxRadioSnippetRenderer(
    private val interaction: DmxRadioSnippetView.RadioInteraction
) : SnippetViewRenderer<DmxRadioSnippetType1Data>(DmxRadioSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxRadioSnippetType1Data> {
        val view = DmxRadioSnippetView(parent.context)
        view.setInteraction(interaction)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(
        item: DmxRadioSnippetType1Data,
        holder: DelegatingViewHolder<DmxRadioSnippetType1Data>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, holder, payloads)

        // Each ValidateEmptyInputPayload in the list is handled on its own, so two such payloads
        // with nothing selected show the toast twice. Other payload types are ignored here.
        payloads.forEach { payload ->
            if (payload is ValidateEmptyInputPayload) {
                val itemView = holder?.itemView
                if (itemView is DmxRadioSnippetView) {
                    if (itemView.selectedRadioButtonData == null) {
                        Toast.makeText(itemView.context, "Select a field", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
