/*
 * Builds tab snippet views for list items of DmxTabSnippetDataType1 and gives each view the
 * renderer's listener, which may be null, when it is constructed. No payload handling is
 * overridden, so binding goes through the base renderer.
 */
package com.jalmevel.mxdiningv2.uiKit.viewRenderers.tabSnippet.type1

import android.view.ViewGroup
import com.jalmevel.mxdiningv2.uiKit.models.tabSnippet.type1.DmxTabSnippetDataType1
import com.jalmevel.mxdiningv2.uiKit.viewholders.TabSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

class TabSnippetType1Renderer(
    val interaction: TabSnippetListener?,
) : SnippetViewRenderer<DmxTabSnippetDataType1>(DmxTabSnippetDataType1::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<DmxTabSnippetDataType1> {
        val tabSnippetView = TabSnippetView(parent.context, listener = interaction)

        // Explicit params make each tab row span the parent's width and fit its height to its
        // content, rather than leaving the size to the list's defaults.
        tabSnippetView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )

        return DelegatingViewHolder(tabSnippetView, tabSnippetView)
    }

}
