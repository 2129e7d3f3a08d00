/*
 * Creates data-bound holders for the restaurant rating histogram row. Each holder gets its own
 * ResRatingHistogramViewModel, attached to the RatingHistogramBinding inflated from
 * item_res_rating_histogram.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.RatingHistogramBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class RatingHistogramRenderer(restaurantInteractionListener: RestaurantPageInteraction) :
    DataBindingViewRenderer<ResRatingHistogramData, RecyclerViewHolder<ResRatingHistogramData, ResRatingHistogramViewModel>>(ResRatingHistogramData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<ResRatingHistogramData, ResRatingHistogramViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_res_rating_histogram,
            parent,
            false
        )
        // A new view model is made for each holder and set on the binding before the holder is
        // created, so the layout's bindings and the holder share the same instance and no two rows
        // share state.
        return RatingHistogramBinding.bind(view).run {
            val viewModel = ResRatingHistogramViewModel()
            setViewModel(viewModel)
            RecyclerViewHolder<ResRatingHistogramData, ResRatingHistogramViewModel>(this, viewModel)
        }
    }
}
