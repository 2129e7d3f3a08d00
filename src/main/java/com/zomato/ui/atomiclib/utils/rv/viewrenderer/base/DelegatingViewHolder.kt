package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * DataBindable calls go to d. The one-argument constructor casts the view itself and throws if it
 * is not DataBindable.
 */
open class DelegatingViewHolder<D : Any>(v: View, val d: DataBindable<D>) : RecyclerView.ViewHolder(v), DataBindable<D> by d {
    // For item views that bind their own data.
    constructor(v: View) : this(v, v as DataBindable<D>)

    var recyclerViewWidth: Int? = null

    /** The item last bound through this holder, for renderers that read it back. */
    @get:JvmName("getBoundData")
    @set:JvmName("setBoundData")
    var data: D? = null
}
