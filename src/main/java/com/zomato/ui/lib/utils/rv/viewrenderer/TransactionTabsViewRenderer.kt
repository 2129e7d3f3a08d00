/*
 * Creates the recycler item view for transaction tab data. It builds a TransactionTabsView wired
 * to the given interaction, sets it to full parent width and content height, and wraps it in a
 * DelegatingViewHolder. Binding is left to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsView
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsView.TransactionTabsViewInteraction

class TransactionTabsViewRenderer(private val interaction: TransactionTabsViewInteraction) : SnippetViewRenderer<TransactionTabsData>(TransactionTabsData::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TransactionTabsData> {
        val view = TransactionTabsView(
            context = parent.context,
            interaction = interaction
        ).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // The tabs view serves as both holder arguments.
        return DelegatingViewHolder(view, view)
    }
}
