/*
 * Renders DummyViewData as a bare, empty View built from the parent's context, with no inflated
 * layout; binding adds nothing beyond the base renderer's own bindItem.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class DummyViewRenderer : BaseViewRenderer2<DummyViewData, DummyViewRenderer.DummyViewHolder>(
    DummyViewData::class.java) {

    override fun createViewHolder(parent: ViewGroup): DummyViewHolder {
        return DummyViewHolder(View(parent.context))
    }

    override fun bindItem(item: DummyViewData, holder: DummyViewHolder?) {
        super.bindItem(item, holder)
    }

    /**
     * Plain holder with no fields, only wrapping the view.
     */
    class DummyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
