/*
 * Shows SimpleTextData items by building a SimpleTextView in code instead of inflating a layout.
 * There is no bind override here, so binding is whatever SnippetViewRenderer provides.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.SnippetViewRenderer
import com.zomato.ui.lib.utils.rv.SimpleTextView
import com.zomato.ui.lib.utils.rv.data.SimpleTextData

class SimpleTextViewRender : SnippetViewRenderer<SimpleTextData>(SimpleTextData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<SimpleTextData> {
        val context = parent.context
        val v = SimpleTextView(context)
        // The same view instance is passed as both arguments of the holder.
        return DelegatingViewHolder(v, v)
    }

}
