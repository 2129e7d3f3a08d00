/*
 * Renders a merchant event row from FeedMerchantEventData. Each created holder gets its own
 * FeedMerchantEventViewModel with the renderer's callbacks, set once as the layout's mVm. On each
 * bind, the FullRebindViewHolder hands the item to that view model's setItem and then rebinds the
 * whole layout.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.MerchantEventBinding
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

/**
 * An event the restaurant posted ([FeedMerchantEventData]): the restaurant's header, the event's
 * photo, title, timing and description ([MerchantEventBinding] on its [FeedMerchantEventViewModel]).
 */
class FeedMerchantEventVR(private val callbacks: FeedMerchantEventViewModel.FeedMerchantEventCallbacks? = null) :
    DataBindingViewRenderer<FeedMerchantEventData, RecyclerViewHolder<FeedMerchantEventData, FeedMerchantEventViewModel>>(FeedMerchantEventData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<FeedMerchantEventData, FeedMerchantEventViewModel> {
        // Inflated without attaching to parent, since the RecyclerView attaches the holder's view
        // itself.
        val binding = DataBindingUtil.inflate<MerchantEventBinding>(LayoutInflater.from(parent.context), R.layout.item_feed_merchant_event, parent, false)
        // There is one view model per holder, reused each time the holder is recycled; callbacks
        // may be null.
        val viewModel = FeedMerchantEventViewModel(callbacks)
        binding.mVm = viewModel
        // The lambda is how the holder, which only knows VM as a generic type, reaches this view
        // model's setItem.
        return FullRebindViewHolder(binding, viewModel) { item: FeedMerchantEventData? -> viewModel.setItem(item) }
    }
}
