/*
 * Defines the address row's data and its renderer. The renderer inflates the description snippet
 * layout into a TitleTextViewHolder, the same holder and layout ResFacilitiesVR uses. It writes
 * the title and address with their text styles and sends the row's click action to the listener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.TitleTextViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** The restaurant's address row: a title, the address, and what a tap on it opens (e.g. directions). */
data class ResAddressData(
    val title: TextData? = null,
    val address: TextData? = null,
    val clickAction: ActionItemData? = null
) : UniversalRvData

/** Shows [ResAddressData] as a title over the address; a tap hands its action to the page. */
class ResAddressVR(val interaction: ActionItemListener?) :
    BaseViewRenderer2<ResAddressData, TitleTextViewHolder>(ResAddressData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleTextViewHolder =
        TitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false))

    /**
     * The whole row is the tap target, not the address text alone.
     */
    override fun bindItem(item: ResAddressData, holder: TitleTextViewHolder?) {
        super.bindItem(item, holder)
        val vh = holder ?: return
        // The type numbers select ZTextData styles and match the facilities row's title and body;
        // a null title or address is passed through unchanged.
        vh.title.applyTextDataHidden(ZTextData.create(type = 25, data = item.title, colorAttr = android.R.attr.textColorPrimary))
        vh.text.applyTextDataHidden(ZTextData.create(type = 13, data = item.address, colorAttr = android.R.attr.textColorSecondary))
        // The listener is replaced on every bind, so a recycled view fires this item's action. A
        // null clickAction is still handed over, and a null interaction makes the tap do nothing.
        vh.itemView.setOnClickListener { interaction?.onActionItemClick(item.clickAction) }
    }
}
