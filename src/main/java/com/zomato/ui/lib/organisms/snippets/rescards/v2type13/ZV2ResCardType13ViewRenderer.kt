/*
 * Builds recycler view holders for ZV2ResCardData13 items, each wrapping a new ZV2ResCardType13
 * card wired to the one listener given to this renderer.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type13

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DefaultViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.WindowAwareViewHolder

class ZV2ResCardType13ViewRenderer(val listener: ZV2ResCardType13.InteractionListener) :
    DefaultViewRenderer<ZV2ResCardData13>(ZV2ResCardData13::class.java) {

    override fun createViewHolder(parent: ViewGroup): DataViewHolder<ZV2ResCardData13> {
        val view = ZV2ResCardType13(parent.context, interaction = listener)
        // The card fills the parent's width and takes the height of its content.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same card instance is passed for all three holder arguments.
        return WindowAwareViewHolder(view, view, view)
    }
}
