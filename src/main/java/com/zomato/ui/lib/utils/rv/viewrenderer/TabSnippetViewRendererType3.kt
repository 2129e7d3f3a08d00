/*
 * Shows TabSnippetType3Data items in a BaseTabSnippetView that holds the listener and ViewPager
 * from creation. There is no bind override or payload handling, so all binding comes from
 * SnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data

class TabSnippetViewRendererType3(val listener: TabSnippetListener? = null, val baseViewPager: ViewPager? = null) : SnippetViewRenderer<BaseTabSnippet>(TabSnippetType3Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BaseTabSnippet> {
        val context = parent.context
        val v = BaseTabSnippetView(context)
        v.setListener(listener)
        v.setupWithViewPager(baseViewPager)
        // Full width with wrap-content height, set in code because nothing is inflated.
        v.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(v, v)
    }
}
