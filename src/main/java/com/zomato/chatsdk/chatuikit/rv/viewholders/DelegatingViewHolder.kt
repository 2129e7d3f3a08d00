/*
 * Wraps a chat bubble view in a RecyclerView holder. `setData` is passed to the separate renderer,
 * while attach and detach reach the bubble only when it also implements `ViewRenderer`, and are
 * dropped otherwise.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class DelegatingViewHolder<D>(
    val view: BaseChatBubble,
    val renderer: DataBindable<D>
) : RecyclerView.ViewHolder(view), ViewRenderer, DataBindable<D> {

    override fun onAttachToWindow() {
        (view as? ViewRenderer)?.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        (view as? ViewRenderer)?.onDetachFromWindow()
    }

    override fun setData(data: D?) {
        renderer.setData(data)
    }
}
