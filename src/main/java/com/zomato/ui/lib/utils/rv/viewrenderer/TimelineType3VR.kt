/*
 * Creates holders for TimelineDataType3 items, each wrapping a new TimelineType3View. Binding and
 * partial updates are left to SnippetViewRenderer because neither is overridden here.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineDataType3
import com.zomato.ui.lib.organisms.snippets.timeline.type3.TimelineType3View

/**
 * Renders TimelineDataType3 rows. Config reaches each view through its listener parameter and may
 * be null.
 */
class TimelineType3VR(val config: TimelineType3View.TimelineType3Listener? = null) : SnippetViewRenderer<TimelineDataType3>(
    TimelineDataType3::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<TimelineDataType3> {
        val itemView = TimelineType3View(parent.context, listener = config)
        // The view is passed as both holder arguments, and every view this renderer creates shares
        // the same listener object.
        return DelegatingViewHolder(itemView, itemView)
    }
}
