/*
 * Renders SimpleTextIconData items. Each holder gets a new SimpleTextIconView built from the
 * parent's context, and DelegatingViewHolder receives that same view as both of its arguments.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.utils.rv.SimpleTextIconView
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData

class SimpleTextIconFontViewRender : SnippetViewRenderer<SimpleTextIconData>(
    SimpleTextIconData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SimpleTextIconData> {
        val view = SimpleTextIconView(parent.context)
        return DelegatingViewHolder(view, view)
    }
}
