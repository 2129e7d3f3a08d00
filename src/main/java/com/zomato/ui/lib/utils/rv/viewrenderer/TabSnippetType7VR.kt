/*
 * Shows TabSnippetType7Data items in a BaseTabSnippetView set up with the listener and ViewPager.
 * The view is full width, content height and centred horizontally. Binding is inherited without
 * changes.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.Gravity
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.atomiclib.utils.setLayoutGravity
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data

class TabSnippetType7VR(val listener: TabSnippetListener? = null, val baseViewPager :ViewPager? = null) : SnippetViewRenderer<BaseTabSnippet>(TabSnippetType7Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BaseTabSnippet> {
        val context = parent.context
        val v = BaseTabSnippetView(context)
        v.setListener(listener)
        v.setupWithViewPager(baseViewPager)
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        v.layoutParams = layoutParams
        // setLayoutGravity runs after the new layoutParams are assigned, so it acts on those
        // params. Called earlier, it would be overwritten by the assignment above. gravity is then
        // set on the view itself.
        v.setLayoutGravity(Gravity.CENTER_HORIZONTAL)
        v.gravity = Gravity.CENTER_HORIZONTAL
        return DelegatingViewHolder(v, v)
    }

}
