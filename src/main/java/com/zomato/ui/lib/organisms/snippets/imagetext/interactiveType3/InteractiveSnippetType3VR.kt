/*
 * Creates full-width, wrap-height InteractiveSnippetType3 rows, each given the same interaction
 * listener, for InteractiveSnippetDataType3 items. Stepper payloads change a bound row's title and
 * icon colours without a full rebind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

class InteractiveSnippetType3VR(
    private val interaction: InteractiveSnippetType3.InteractionListener? = null, spanCount: Int = 1
) : SnippetViewRenderer<InteractiveSnippetDataType3>(InteractiveSnippetDataType3::class.java, spanCount) {


    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<InteractiveSnippetDataType3> {
        val snippet = InteractiveSnippetType3(parent.context, interaction = interaction)
        snippet.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return DelegatingViewHolder(snippet, snippet)
    }

    override fun bindWithPayloads(
        data: InteractiveSnippetDataType3,
        holder: DelegatingViewHolder<InteractiveSnippetDataType3>?,
        payloads: List<Any>
    ) {
        // The base renderer handles the payloads first; the loop below then applies only stepper
        // payloads.
        super.bindWithPayloads(data, holder, payloads)
        payloads?.let {
            for (payload in it) {
                // Only this payload type is applied. For example, count 3 with suffix "items" sets
                // the title to "3 items" and dims any icon whose limit equals 3.
                if (payload is UpdateInteractiveSnippetStepperWithSuffixTextPayload) {
                    with(holder?.itemView as? InteractiveSnippetType3) {
                        this?.title?.setText("${payload.count} ${payload.suffixText}")
                        this?.updateStepperColors(payload.count)
                    }
                }
            }
        }
    }

}
