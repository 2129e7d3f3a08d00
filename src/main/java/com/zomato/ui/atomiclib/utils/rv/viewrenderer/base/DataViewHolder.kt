package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

/**
 * This abstract class extends [RecyclerView.ViewHolder]
 * to have a top layer of abstraction
 * by letting the subclasses to populate UI
 */
abstract class DataViewHolder<D>(view: View, protected val dataHolder: DataBindable<D>) :
    RecyclerView.ViewHolder(view), ViewRenderer, DataBindable<D> {

    /**
     * Window events are ignored by default; subclasses needing them override these two methods.
     */
    override fun onAttachToWindow() {
        //do nothing
    }

    override fun onDetachFromWindow() {
        //do nothing
    }

    /**
     * This is final, so every subclass binds through the injected dataHolder.
     */
    final override fun setData(data: D?) {
        dataHolder.setData(data)
    }
}
