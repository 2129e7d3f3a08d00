package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders

import com.zomato.restaurantkit.databinding.ItemResMenuThumbBinding
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

/** A menu thumbnail strip row: its view model takes each bound menu, and the binding shows it. */
class MenuThumbViewHolder(
    binding: ItemResMenuThumbBinding,
    viewModel: MenuThumbViewModel,
) : RecyclerViewHolder<MenuThumbData, MenuThumbViewModel>(binding, viewModel)
