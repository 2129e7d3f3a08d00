/*
 * Creates and rebinds the data-bound restaurant rating row. createViewHolder pairs a
 * RatingBarBinding with a RestaurantRatingViewModel built on the page interaction listener, and
 * routes star taps to a RatingTapListener given this renderer. bindWithPayloads runs the base
 * binding first and then binds the holder again with the first payload.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.RatingBarBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantRatingViewModel
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.RecyclerViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class RestaurantRatingRenderer(restaurantInteractionListener: RestaurantPageInteraction) :
    DataBindingViewRenderer<RestaurantRatingRendererData, RecyclerViewHolder<RestaurantRatingRendererData, RestaurantRatingViewModel>>(RestaurantRatingRendererData::class.java) {
    @JvmField
    val interactionListener: RestaurantPageInteraction = restaurantInteractionListener
    override fun createViewHolder(parent: ViewGroup): RecyclerViewHolder<RestaurantRatingRendererData, RestaurantRatingViewModel> {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_res_rating,
            parent,
            false
        )
        return RatingBarBinding.bind(view).run {
            // The view model is set on the binding before the holder wraps that same binding and
            // view model.
            val viewModel = RestaurantRatingViewModel(interactionListener)
            // A star tapped goes to the listener rather than through the view model.
            ratingBar.setOnRatingChangeListener(RatingTapListener(this@RestaurantRatingRenderer))
            setViewModel(viewModel)
            RecyclerViewHolder(this, viewModel)
        }
    }

    override fun bindWithPayloads(
        item: RestaurantRatingRendererData,
        rawHolder: RecyclerViewHolder<RestaurantRatingRendererData, RestaurantRatingViewModel>?,
        payloads: List<Any>
    ) {
        super.bindWithPayloads(item, rawHolder, payloads)
        val holder = rawHolder as RecyclerViewHolder<RestaurantRatingRendererData, *>
        // Only a first payload of type RestaurantRatingRendererData is bound; a payload of any
        // other type becomes null through the safe cast. The item itself is not used in this call.
        holder.bind(ListUtils2.getItemAtIndex(0, payloads) as? RestaurantRatingRendererData)
    }
}
