/*
 * Renders a merchant promo row from FeedMerchantPromoData. Each holder owns a
 * FeedMerchantPromoViewModel made with the renderer's callbacks and set once on the binding.
 * Binding a new item goes through FullRebindViewHolder, which passes the item to the view model's
 * setItem and then forces a full rebind, because the layout isn't notified of the view model's
 * changes.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.FeedMerchantPromoBinding
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantPromoData
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

/**
 * A promo the restaurant posted ([FeedMerchantPromoData]): the restaurant's header, the promo's
 * kind, dates, text and fine print ([FeedMerchantPromoBinding] on its [FeedMerchantPromoViewModel]).
 */
class FeedMerchantPromoVR(private val callbacks: FeedMerchantPromoViewModel.FeedMerchantPromoCallbacks? = null) :
    DataBindingViewRenderer<FeedMerchantPromoData, RecyclerViewHolder<FeedMerchantPromoData, FeedMerchantPromoViewModel>>(FeedMerchantPromoData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<FeedMerchantPromoData, FeedMerchantPromoViewModel> {
        // Inflated with attachToRoot false; the RecyclerView adds the view when it places the
        // holder.
        val binding = DataBindingUtil.inflate<FeedMerchantPromoBinding>(LayoutInflater.from(parent.context), R.layout.item_feed_merchant_promo, parent, false)
        val viewModel = FeedMerchantPromoViewModel(callbacks)
        // This layout names its view model variable data, unlike mVm in the event row.
        binding.data = viewModel
        // The same view model instance serves every item this holder shows; only its item changes.
        return FullRebindViewHolder(binding, viewModel) { item: FeedMerchantPromoData? -> viewModel.setItem(item) }
    }
}
