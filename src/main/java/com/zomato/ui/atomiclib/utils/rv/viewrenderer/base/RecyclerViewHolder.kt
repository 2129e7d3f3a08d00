package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/** A holder whose view binds its own data (DelegatingViewHolder for a view and its binder). */
open class RecyclerViewHolder<D : Any>(view: View, binder: DataBindable<D>) : DelegatingViewHolder<D>(view, binder)
