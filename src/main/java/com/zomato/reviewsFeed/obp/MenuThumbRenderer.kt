/*
 * Renders MenuThumbData rows in a universal list. The renderer is registered for that data class,
 * and every view holder it creates gets its own MenuThumbViewModel, wired to the interaction
 * listener passed in.
 */
package com.zomato.reviewsFeed.obp

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.ItemResMenuThumbBinding
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData
import com.zomato.restaurantkit.newRestaurant.recyclerview.viewholders.MenuThumbViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener as AlertInteraction
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBindingViewRenderer

class MenuThumbRenderer(
    val restaurantInteractionListener: AlertInteraction
) : DataBindingViewRenderer<MenuThumbData, MenuThumbViewHolder>(MenuThumbData::class.java) {
    /**
     * Inflates without attaching to the parent, since the list attaches the view itself. The same
     * view model instance is set on the binding and handed to the holder, so the layout and the
     * holder work on one object.
     */
    override fun createViewHolder(parent: ViewGroup): MenuThumbViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_res_menu_thumb, parent, false)
        val menuThumbViewModel = MenuThumbViewModel(restaurantInteractionListener)
        val binding = ItemResMenuThumbBinding.bind(itemView)
        binding.setViewModel(menuThumbViewModel)
        return MenuThumbViewHolder(binding, menuThumbViewModel)
    }

}
