package com.zomato.ui.atomiclib.utils.rv

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.helper.DataBindable

/**
 * A list row holder that hands each bound item to its item setter (a row view model), then runs
 * the row's pending data bindings so the views show it at once.
 */
open class RecyclerViewHolder<T, VM> @JvmOverloads constructor(
    view: View,
    val binding: ViewDataBinding?,
    val viewModel: VM?,
) : RecyclerView.ViewHolder(view), DataBindable<T> {

    constructor(view: View, viewModel: VM?) : this(view, null, viewModel)

    constructor(binding: ViewDataBinding, viewModel: VM?) : this(binding.root, binding, viewModel)

    @Suppress("UNCHECKED_CAST")
    open fun bind(item: T?) {
        (viewModel as? ItemSetter<T?>)?.setItem(item)
        binding?.executePendingBindings()
    }

    /** A list renderer's bind: [bind], then the row view itself when it shows items of this type. */
    @Suppress("UNCHECKED_CAST")
    override fun setData(data: T?) {
        bind(data)
        (itemView as? DataBindable<T>)?.setData(data)
    }
}
