package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1

/**
 * Renders CounterSnippetDataType1 rows as CounterSnippet views, which report taps to the
 * interaction. An [CounterSnippetVRPayload.UpdateData] payload rebinds the row with new data in
 * place.
 */
class CounterSnippetType1VR @JvmOverloads constructor(
    val interaction: CounterSnippet.CounterSnippetInteraction? = null
) : SnippetViewRenderer<CounterSnippetDataType1>(CounterSnippetDataType1::class.java) {

    /** Partial updates of a counter row. */
    sealed class CounterSnippetVRPayload {
        /** Shows data in the row. */
        data class UpdateData(val data: CounterSnippetDataType1) : CounterSnippetVRPayload()
    }

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<CounterSnippetDataType1> {
        val view = CounterSnippet(parent.context, interaction = interaction)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }

    override fun bindWithPayloads(item: CounterSnippetDataType1, holder: DelegatingViewHolder<CounterSnippetDataType1>?, payloads: List<Any>) {
        super.bindWithPayloads(item, holder, payloads)
        payloads.forEach { payload ->
            if (payload is CounterSnippetVRPayload.UpdateData) holder?.setData(payload.data)
        }
    }
}
