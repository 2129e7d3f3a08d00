/*
 * Renders ItemResBannerUpdateData rows by inflating item_res_update_banner and binding it with
 * ResBannerItemBinding, with one new ResBannerItemVM per holder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.databinding.ResBannerItemBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemResBannerUpdateData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResBannerItemVM
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

/**
 * View Renderer for [ItemResBannerUpdateData]
 */
class ResBannerItemVR : DataBindingViewRenderer<ItemResBannerUpdateData, RecyclerViewHolder<ItemResBannerUpdateData, ResBannerItemVM>>(
  ItemResBannerUpdateData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<ItemResBannerUpdateData, ResBannerItemVM> {
        val view = DrawableHelper.inflateChecked(parent,"parent",R.layout.item_res_update_banner,parent,false)
        // The view model is assigned inside apply so that it lives on the binding. The holder then
        // reads it back from binding.viewModel, so the binding and the holder share one instance.
        val binding = ResBannerItemBinding.bind(view).apply {
            viewModel = ResBannerItemVM()
        }
        return RecyclerViewHolder(binding,binding.viewModel)
    }

}
