package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.RatingBarBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantRatingViewModel
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class RestaurantRatingRenderer(restaurantInteractionListener: RestaurantPageInteraction) :
    DataBindingViewRenderer<RestaurantRatingRendererData>(RestaurantRatingRendererData::class.java) {
    @JvmField
    val interactionListener: RestaurantPageInteraction = restaurantInteractionListener
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_res_rating,
            parent,
            false
        )
        return RatingBarBinding.bind(view).run {
            val viewModel = RestaurantRatingViewModel(interactionListener)
            // Rating changes go straight to the listener rather than through the view model.
            ratingBar.setOnRatingChangeListener { rating ->
                interactionListener.onRatingChanged(
                    rating
                )
            }
            this.viewModel = viewModel
            RecyclerViewHolder(this, viewModel)
        }
    }

    override fun bindWithPayloads(
        item: RestaurantRatingRendererData?,
        rawHolder: RecyclerView.ViewHolder?,
        payloads: List<Any?>
    ) {
        // The base bind runs first, and the holder's item is then replaced from the payload.
        super.bindWithPayloads(item, rawHolder, payloads)
        val holder = rawHolder as RecyclerViewHolder<*, *>
        // The as? cast yields null when the first payload is of another type.
        holder.setItem(ListUtils2.getItemAtIndex(0, payloads) as? RestaurantRatingRendererData)
    }
}
