/*
 * Adapter renderer for type 4 pager data. When the list asks for a holder, it builds a full-width
 * ViewPagerSnippetType4View and forwards each later bind to that view's setData. The interaction
 * passed in is shared by every view this renderer creates.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type4

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders view pager type 4 banners; taps and dismissals go to the interaction. */
class ViewPagerSnippetType4ViewRenderer(
    private val interaction: ViewPagerSnippetType4View.ViewPagerSnippetType4Interaction?
) : SnippetViewRenderer<ViewPagerSnippetType4Data>(ViewPagerSnippetType4Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ViewPagerSnippetType4Data> {
        val view = ViewPagerSnippetType4View(parent.context, interaction = interaction)
        // The view is built in code, so it gets explicit params here: width matches the list and
        // height wraps the banner.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The DataBindable wrapper lets the generic holder pass bound data straight to the view.
        return DelegatingViewHolder(view, object : DataBindable<ViewPagerSnippetType4Data> {
            override fun setData(data: ViewPagerSnippetType4Data?) = view.setData(data)
        })
    }
}
