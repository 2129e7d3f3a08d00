package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1Data
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshView

/**
 * Renders the pull-to-refresh row (PullToRefreshSnippetType1Data) at the top of a list: its title,
 * and a spinner with the refreshing title while the list refreshes.
 */
class PullToRefreshSnippetType1VR : SnippetViewRenderer<PullToRefreshSnippetType1Data>(PullToRefreshSnippetType1Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<PullToRefreshSnippetType1Data> {
        val view = PullToRefreshView(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
