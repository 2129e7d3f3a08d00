package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.View
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DelegatingViewHolder

/**
 * A holder for an item view that binds its own data (the view is its DataBindable).
 */
open class SimpleViewHolder<D : Any>(view: View) : DelegatingViewHolder<D>(view)
