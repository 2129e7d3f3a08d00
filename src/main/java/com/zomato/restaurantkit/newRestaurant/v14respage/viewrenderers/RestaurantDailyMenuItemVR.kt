/*
 * Creates holders for daily menu sections; it overrides only createViewHolder, leaving the binding
 * of DailyMenuSectionData to the DataBindingViewRenderer base.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.DailyMenuSectionBaseBinding
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.DailyMenuSectionVH
import com.zomato.restaurantkit.newRestaurant.viewmodel.DailyMenuSectionViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class RestaurantDailyMenuItemVR : DataBindingViewRenderer<DailyMenuSectionData, DailyMenuSectionVH>(
    DailyMenuSectionData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): DailyMenuSectionVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_daily_menu_section, parent, false)
        // Binds the inflated view to DailyMenuSectionBaseBinding, then gives that binding its own
        // new DailyMenuSectionViewModel, so each holder has a separate view model; the holder
        // receives the view, the binding and the view model together.
        val viewBinding = DailyMenuSectionBaseBinding.bind(view)
        val viewModel = DailyMenuSectionViewModel()
        viewBinding.setViewModel(viewModel)
        return DailyMenuSectionVH(
            view,
            viewBinding,
            viewModel
        )
    }
}
