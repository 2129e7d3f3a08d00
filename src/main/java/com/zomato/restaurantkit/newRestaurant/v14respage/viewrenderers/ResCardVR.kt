/*
 * Shows only the right toggle button of a restaurant card, in the generic button layout. bindItem
 * hides the button when the card has none, fills it from the card's button data, and routes its
 * tap to the listener with that button's action.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.lib.organisms.snippets.rescards.ResCardData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * A restaurant card ([ResCardData]): its right toggle button, hidden when the card has none; a tap
 * hands the button's action to the page.
 */
class ResCardVR(val interaction: ActionItemListener?) :
    BaseViewRenderer2<ResCardData, ResCardVR.ResCardViewHolder>(ResCardData::class.java) {

    class ResCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder; the layout must contain a ZButtonWithLoader with id zButton,
         * or creating the holder fails.
         */
        val toggleButton: ZButtonWithLoader = itemView.findViewById(R.id.zButton)
    }

    override fun createViewHolder(parent: ViewGroup): ResCardViewHolder =
        ResCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_zbutton_generic, parent, false))

    override fun bindItem(item: ResCardData, holder: ResCardViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        val button = item.rightToggleButton
        // Hidden with GONE, so a card without a button takes no space for it.
        vh.toggleButton.visibility = if (button == null) View.GONE else View.VISIBLE
        vh.toggleButton.setButtonData(button)
        // Set on the inner button, not the whole card, and replaced on each bind; with no button
        // data the action passed is null.
        vh.toggleButton.button.setOnClickListener { interaction?.onActionItemClick(button?.clickAction) }
    }
}
