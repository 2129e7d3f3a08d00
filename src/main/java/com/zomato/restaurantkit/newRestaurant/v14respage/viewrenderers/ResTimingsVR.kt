/*
 * Renders the restaurant's timings through the data-bound timings popup layout. Each bind wraps
 * every opening-hours and happy-hours entry in a TimingVM. It then builds a new
 * ResOpeningHoursViewModel with the disclaimer, sets it on the binding and runs the binding at
 * once.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.ResTimingsBaseBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderTimingsData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ResOpeningHoursViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.TimingVM
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * The restaurant's timings ([RestaurantHeaderTimingsData]) as a row of the page, in the timings
 * popup's own layout: the opening hours, the happy hours and the disclaimer.
 */
class ResTimingsVR(val interaction: ResPageInteractionListener?) :
    BaseViewRenderer2<RestaurantHeaderTimingsData, ResTimingsVR.TimingsViewHolder>(RestaurantHeaderTimingsData::class.java) {

    /**
     * The holder keeps the binding so that each bind can set a new view model on it.
     */
    class TimingsViewHolder(val binding: ResTimingsBaseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun createViewHolder(parent: ViewGroup): TimingsViewHolder =
        TimingsViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_res_timing_popup, parent, false)
        )

    override fun bindItem(item: RestaurantHeaderTimingsData, holder: TimingsViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        vh.binding.setViewModel(
            ResOpeningHoursViewModel(
                timingsData = item.openingHours?.map { TimingVM(it) },
                happyHoursData = item.happyHours?.map { TimingVM(it) },
                disclaimer = item.disclaimer
            )
        )
        /**
         * Applies the new view model now instead of at the next frame, so a recycled row does not
         * show the previous item's timings when it is laid out.
         */
        vh.binding.executePendingBindings()
    }
}
