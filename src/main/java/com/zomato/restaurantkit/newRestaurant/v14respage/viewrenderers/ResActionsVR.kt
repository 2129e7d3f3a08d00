/*
 * Binds the page's action buttons into a five-slot button group. Each holder owns a
 * RestaurantInfoBarViewModel built on the renderer's interaction and is that view model's
 * listener. bindItem stores the item in the view model and draws the buttons. The view model's
 * page-loaded and button-updated callbacks draw them again from its current state.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.databinding.ButtonGroupBinding
import com.zomato.restaurantkit.databinding.ItemRowBinding
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.ActionButtonBinder
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ItemRestaurantInfoBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantInfoBarViewModel
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * The restaurant's action buttons ([ItemRestaurantInfoBarData]) as a row of the page, in the action
 * bar's own layout and through its binder: a tap runs the button's action through the page's
 * interaction, and a tap that changed the buttons (a bookmark) redraws them.
 */
class ResActionsVR(val interaction: RestaurantAdapterInteractionImpl) :
    BaseViewRenderer2<ItemRestaurantInfoBarData, ResActionsVR.ActionsViewHolder>(ItemRestaurantInfoBarData::class.java) {

    /**
     * Inner, so the holder and its view model can use the renderer's interaction.
     */
    inner class ActionsViewHolder(val binding: ButtonGroupBinding) : RecyclerView.ViewHolder(binding.root), RestaurantInfoBarViewModel.Listener {
        /**
         * One view model per holder, with the holder as its listener, so its callbacks redraw only
         * this row.
         */
        val barViewModel = RestaurantInfoBarViewModel(interaction, this)

        fun bindButtons() {
            // Draws the view model's buttons into the five slot bindings, button1 to button5 in
            // order. It runs on every bind and on both listener callbacks, so the same slots are
            // redrawn each time.
            ActionButtonBinder.bindActionButtons(
                null,
                arrayOf<ItemRowBinding?>(binding.button1, binding.button2, binding.button3, binding.button4, binding.button5),
                barViewModel,
                interaction
            )
        }

        override fun onPageLoaded() = bindButtons()

        override fun onButtonDataUpdated() = bindButtons()
    }

    override fun createViewHolder(parent: ViewGroup): ActionsViewHolder =
        ActionsViewHolder(ButtonGroupBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.res_button_group, parent, false)))

    override fun bindItem(item: ItemRestaurantInfoBarData, holder: ActionsViewHolder?) {
        super.bindItem(item, holder)
        // A null holder binds nothing.
        val vh = holder ?: return
        // Set before drawing, so a recycled holder shows this item's buttons rather than the
        // previous item's.
        vh.barViewModel.itemData = item
        vh.bindButtons()
    }
}
