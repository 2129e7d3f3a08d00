package com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders

import android.view.View
import com.zomato.restaurantkit.databinding.DailyMenuSectionBaseBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder

/** A daily menu section row: its view model takes each bound section, and the binding shows it. */
class DailyMenuSectionVH(
    view: View,
    binding: DailyMenuSectionBaseBinding,
    viewModel: DailyMenuSectionViewModel,
) : RecyclerViewHolder<DailyMenuSectionData, DailyMenuSectionViewModel>(view, binding, viewModel)
