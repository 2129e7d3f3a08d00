/*
 * Renders a special menu row from FeedSpecialMenuData. createViewHolder pairs each inflated layout
 * with a new FeedSpecialMenuViewModel carrying the renderer's callbacks. Each bind sets the item
 * on that view model through the holder's lambda and then rebinds the whole layout, since the
 * binding reads the view model as a plain field.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.FeedDetailBinding
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

/**
 * A special menu the restaurant posted ([FeedSpecialMenuData]): the restaurant's header, the
 * menu's name, kind and dates, and its pages' thumbs ([FeedDetailBinding] on its
 * [FeedSpecialMenuViewModel]).
 */
class FeedSpecialMenuVR(private val callbacks: FeedSpecialMenuViewModel.FeedSpecialMenuCallbacks? = null) :
    DataBindingViewRenderer<FeedSpecialMenuData, RecyclerViewHolder<FeedSpecialMenuData, FeedSpecialMenuViewModel>>(FeedSpecialMenuData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<FeedSpecialMenuData, FeedSpecialMenuViewModel> {
        // Not attached to parent here; the RecyclerView attaches it.
        val binding = DataBindingUtil.inflate<FeedDetailBinding>(LayoutInflater.from(parent.context), R.layout.item_feed_special_menu, parent, false)
        val viewModel = FeedSpecialMenuViewModel(callbacks)
        // This layout names its view model variable loader.
        binding.loader = viewModel
        // The lambda lets the generic holder call this view model's setItem for each newly bound
        // item.
        return FullRebindViewHolder(binding, viewModel) { item: FeedSpecialMenuData? -> viewModel.setItem(item) }
    }
}
