/*
 * Plugs the type-3 pager into the snippet list: for ViewPagerSnippetType3Data it creates a
 * full-width view, gives it the renderer's interaction and binds data by passing it straight to
 * the view.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3View.ViewPagerSnippetType3Interaction

class ViewPagerSnippetType3ViewRenderer(
    private val interaction: ViewPagerSnippetType3Interaction
) : SnippetViewRenderer<ViewPagerSnippetType3Data>(
    ViewPagerSnippetType3Data::class.java
) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<ViewPagerSnippetType3Data> {
        val view = ViewPagerSnippetType3View(parent.context).apply {
            // The interaction is set at creation so that it is in place before the first setData.
            setInteraction(this@ViewPagerSnippetType3ViewRenderer.interaction)
            // The view takes the full width, and its height follows the pager's content.
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return DelegatingViewHolder(view, object : DataBindable<ViewPagerSnippetType3Data> {
            override fun setData(data: ViewPagerSnippetType3Data?) = view.setData(data)
        })
    }

}
