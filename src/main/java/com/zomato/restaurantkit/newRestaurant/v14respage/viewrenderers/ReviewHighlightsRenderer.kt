/*
 * Creates list rows for RestaurantReviewHighlightsData items from the item_res_review_highlights
 * layout. Each row is bound to its own ReviewHighlightsViewModel, which is built with the page
 * interaction listener given to this renderer.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.restaurantkit.databinding.RatingBaseBinding
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewHighlightsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class ReviewHighlightsRenderer(val interactionListener: RestaurantPageInteraction) :
    DataBindingViewRenderer<RestaurantReviewHighlightsData, RecyclerViewHolder<RestaurantReviewHighlightsData, ReviewHighlightsViewModel>>(
        RestaurantReviewHighlightsData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<RestaurantReviewHighlightsData, ReviewHighlightsViewModel> = run {
        val view = DrawableHelper.inflateChecked(
            parent,
            "parent",
            R.layout.item_res_review_highlights,
            parent,
            false
        )
        // Every row gets a new view model, but all of them share the renderer's single listener.
        val viewModel = ReviewHighlightsViewModel(interactionListener)
        // The generic bind result is cast to RatingBaseBinding, so the layout must produce that
        // binding class or this line throws.
        val bindingImpl = DataBindingUtil.bind<ViewDataBinding>(view) as RatingBaseBinding
        bindingImpl.setViewModel(viewModel)
        // This holder is given the inflated view as well as the binding and view model.
        RecyclerViewHolder(view, bindingImpl, viewModel)
    }
}
