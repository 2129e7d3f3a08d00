/*
 * Creates list rows for ItemResTextData items: each holder gets a view inflated from item_res_tv,
 * an ItemResTextBinding generated over that view, and a fresh ItemResTextViewModel assigned to the
 * binding's viewModel variable. The holder keeps both the binding and the view model.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.databinding.ItemResTextBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.ItemResTextData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.viewmodel.ItemResTextViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class ItemResTextRenderer(interactionListener: RestaurantPageInteraction) :
    DataBindingViewRenderer<ItemResTextData, RecyclerViewHolder<ItemResTextData, ItemResTextViewModel>>(
        ItemResTextData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<ItemResTextData, ItemResTextViewModel> = run {
        val view = DrawableHelper.inflateChecked(
            parent,
            "parent",
            R.layout.item_res_tv,
            parent,
            false
        )
        val bindingImpl = ItemResTextBinding.bind(view)
        // Each holder gets its own view model, so rows do not share one instance.
        val viewModel = ItemResTextViewModel()
        bindingImpl.viewModel = viewModel
        RecyclerViewHolder(bindingImpl, viewModel)
    }
}
