package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.UserReviewBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewItemVM
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

/**
 * A review of the restaurant ([ReviewRvData]) as [UserReviewBinding] lays it out: its writer (the
 * user snippet) over its text and date; a tap on the text opens the reviews.
 */
class ResReviewsVR(val interaction: RestaurantPageInteraction?) :
    DataBindingViewRenderer<ReviewRvData, RecyclerViewHolder<ReviewRvData, ReviewItemVM>>(ReviewRvData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<ReviewRvData, ReviewItemVM> {
        val binding = DataBindingUtil.inflate<UserReviewBinding>(LayoutInflater.from(parent.context), R.layout.item_user_review, parent, false)
        val viewModel = ReviewItemVM(interaction)
        binding.setViewModel(viewModel)
        return RecyclerViewHolder(binding, viewModel)
    }
}
