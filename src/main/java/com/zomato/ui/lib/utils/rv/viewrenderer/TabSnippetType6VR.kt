/*
 * Shows TabSnippetType6Data items in a BaseTabSnippetView that gets the listener and ViewPager
 * when it is created. The renderer is typed on BaseTabSnippet but registered for
 * TabSnippetType6Data. bindWithPayloads first runs the base binding and then, for each update
 * payload, pushes the new data into the inner ZTabSnippetType6. This avoids a full rebind.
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
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6

class TabSnippetType6VR(
    val listener: TabSnippetListener? = null,
    val pager: ViewPager? = null
) : SnippetViewRenderer<BaseTabSnippet>(TabSnippetType6Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): DelegatingViewHolder<BaseTabSnippet> {
        val context = parent.context
        val view = BaseTabSnippetView(context)
        // Listener and pager are attached once per holder, so every item bound to this holder
        // shares them.
        view.setListener(listener)
        view.setupWithViewPager(pager)
        // Full parent width, with height following the content.
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        return DelegatingViewHolder(view, view)
    }

    /**
     * Payload types other than BaseTabSnippetView.UpdatePayload are ignored. Each UpdatePayload in
     * the list triggers another updateData call.
     */
    override fun bindWithPayloads(
        data: BaseTabSnippet,
        holder: DelegatingViewHolder<BaseTabSnippet>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(data, holder, payloads)
        payloads.forEach { payload ->
            if (payload is BaseTabSnippetView.UpdatePayload) {
                val view = holder?.itemView
                (view as? BaseTabSnippetView)?.getChildAt(0)?.let { innerView ->
                    (innerView as? ZTabSnippetType6)?.also { tabSnippet ->
                        tabSnippet.updateData(data as? TabSnippetType6Data)
                    }
                }
            }
        }
    }
}
