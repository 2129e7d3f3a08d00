/*
 * Renders timeline type 2 snippets. Each holder gets a TimelineType2View that reports through the
 * given listener, wrapped in a DelegatingViewHolder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineDataType2
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineType2View

class TimelineType2Renderer(
    private val interaction: TimelineType2View.TimelineInteraction
) : SnippetViewRenderer<TimelineDataType2>(TimelineDataType2::class.java) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TimelineDataType2> {
        val view = TimelineType2View(parent.context, interactionListener = interaction)
        // MarginLayoutParams, rather than plain LayoutParams, let margins be set on the view
        // later. The width matches the parent and the height wraps the content.
        view.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return DelegatingViewHolder(view, view)
    }
}
