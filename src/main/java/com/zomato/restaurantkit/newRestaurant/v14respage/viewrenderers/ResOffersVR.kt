/*
 * Declares the data of one offer card and the renderer that binds it into an OfferViewHolder,
 * which is built with the page's interaction listener. Binding sets the four text views through
 * applyTextDataHidden. It then shows the button container only when the button has text, and
 * routes the button's tap to the listener with the button's click action.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.OfferViewHolder
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** One offer of the restaurant: a pre-title, a title and subtitle, the offer's own text and its button. */
data class ResOffersData(
    val preTitle: TextData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val offerText: TextData? = null,
    val button: ButtonData? = null
) : UniversalRvData

/** Shows [ResOffersData] in the offer card; its button hands the button's action to the page. */
class ResOffersVR(val interaction: ResPageInteractionListener) :
    BaseViewRenderer2<ResOffersData, RecyclerView.ViewHolder>(ResOffersData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        OfferViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_order_active_layout, parent, false), interaction)

    /**
     * The holder is typed as a plain ViewHolder, so a holder of any other class ends the bind
     * after the base call.
     */
    override fun bindItem(item: ResOffersData, rawHolder: RecyclerView.ViewHolder?) {
        super.bindItem(item, rawHolder)
        val holder = rawHolder as? OfferViewHolder ?: return
        // The pre-title and subtitle take the theme's secondary text colour and the title the
        // primary one, while the offer text is given no colour attribute.
        holder.preTitleView.applyTextDataHidden(ZTextData.create(type = 12, data = item.preTitle, colorAttr = android.R.attr.textColorSecondary))
        holder.titleView.applyTextDataHidden(ZTextData.create(type = 25, data = item.title, colorAttr = android.R.attr.textColorPrimary))
        holder.subtitleView.applyTextDataHidden(ZTextData.create(type = 13, data = item.subtitle, colorAttr = android.R.attr.textColorSecondary))
        holder.offerView.applyTextDataHidden(ZTextData.create(type = 13, data = item.offerText))
        // A null button, or a button whose text is null or empty, hides the whole container; for
        // example, text "" gives GONE.
        holder.buttonContainer.visibility = if (item.button?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.actionButton.text = item.button?.text
        // The click listener is set again on every bind and replaces the previous one, so a
        // recycled holder acts for the item it now shows. A null button passes a null action.
        holder.actionButton.setOnClickListener { interaction.onActionItemClick(item.button?.clickAction) }
    }
}
