package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import androidx.databinding.ViewDataBinding
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

/**
 * The holder of a merchant post's row, whose binding reads its view model as a plain field,
 * unregistered: each new item is handed to [setItem] and then bound in full.
 */
class FullRebindViewHolder<T, VM>(binding: ViewDataBinding, viewModel: VM, private val setItem: (T?) -> Unit) :
    RecyclerViewHolder<T, VM>(binding, viewModel) {

    override fun bind(item: T?) {
        setItem(item)
        binding?.invalidateAll()
        binding?.executePendingBindings()
    }
}
