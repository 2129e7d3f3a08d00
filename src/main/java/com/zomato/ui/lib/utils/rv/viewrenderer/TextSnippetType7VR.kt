/*
 * Creates TextSnippetType7View holders and, on partial rebinds, applies StepperPayload counts in
 * place. Each payload updates both the bound data's stepperData and the visible stepper, and
 * stepperType chooses how the view refreshes.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.stepper.StepperPayload
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.TextSnippetType7View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type7.ZTextSnippetType7Data

class TextSnippetType7VR(val config: TextSnippetType7View.TextSnippetType7Config? = null) :
    SnippetViewRenderer<ZTextSnippetType7Data>(ZTextSnippetType7Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ZTextSnippetType7Data> {
        val itemView = TextSnippetType7View(parent.context, config = config)
        AtomicViewUtils.setViewLayout(itemView, 1.0f, 1)
        return DelegatingViewHolder(itemView)
    }

    override fun bindWithPayloads(data: ZTextSnippetType7Data, holder: DelegatingViewHolder<ZTextSnippetType7Data>?, payloads: List<Any>) {
        // Base payload handling runs first.
        super.bindWithPayloads(data, holder, payloads)

        // A null holder or a different view type skips all payloads.
        val containerView = holder?.itemView as? TextSnippetType7View ?: return
        payloads.forEach {
            if (it is StepperPayload) {
                // Keeps the model in step with the stepper, and is skipped if data or stepperData
                // is null.
                containerView.data?.stepperData?.setCount(it.count)
                val stepper = containerView.stepper
                // Payloads apply in order, so counts 2 then 5 leave the stepper at 5. Types other
                // than 1 and 2 change only the data.
                when (stepper.stepperType) {
                    1 -> {
                        stepper.count = it.count
                        stepper.countUpdated = true
                        stepper.updateCountView()
                    }
                    2 -> {
                        stepper.innerStepper.setCount(it.count)
                    }
                }
            }
        }
    }
}
