/*
 * Plugs TimerSnippetType1 into the snippet renderer for TimerSnippetDataType1 items, with one new
 * view per view holder.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type1

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer

/** Renders timer snippets (type 1). */
class TimerSnippetType1VR : SnippetViewRenderer<TimerSnippetDataType1>(TimerSnippetDataType1::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TimerSnippetDataType1> {
        val view = TimerSnippetType1(parent.context)
        // Full width and content height, set here because the view is created without a parent.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
