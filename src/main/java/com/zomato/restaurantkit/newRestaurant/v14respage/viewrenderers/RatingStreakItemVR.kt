/*
 * Renders ResRatingStreakData rows by inflating item_res_rating_streak, binding it with
 * ResRatingStreakBaseBinding and attaching a new ResRatingStreakViewModel. The RecyclerViewHolder
 * is built from the binding itself together with its view model.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.databinding.ResRatingStreakBaseBinding
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class RatingStreakItemVR :
    DataBindingViewRenderer<ResRatingStreakData, RecyclerViewHolder<ResRatingStreakData, ResRatingStreakViewModel>>(
        ResRatingStreakData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<ResRatingStreakData, ResRatingStreakViewModel> {
        val view = DrawableHelper.inflateChecked(parent,"parent",R.layout.item_res_rating_streak,parent,false)
        val binding = ResRatingStreakBaseBinding.bind(view)
        val viewModel = ResRatingStreakViewModel()
        // The view model is set on the binding before the holder is created, so the binding
        // already points at the same instance that the holder receives.
        binding.setViewModel(viewModel)
        return RecyclerViewHolder(binding,viewModel)

    }
}
