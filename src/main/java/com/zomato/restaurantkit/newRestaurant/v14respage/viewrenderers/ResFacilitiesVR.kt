/*
 * Defines the facilities row's data and a renderer that shows it in the description snippet layout
 * also used by ResAddressVR. bindItem writes the title, flattens the facility list into one
 * newline-separated text, and sends a tap's click action to the listener.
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

/** The restaurant's facilities: a title and the facilities it offers, and what a tap opens. */
data class ResFacilitiesData(
    val title: TextData? = null,
    val facilities: List<TextData>? = null,
    val clickAction: ActionItemData? = null
) : UniversalRvData

/** Shows [ResFacilitiesData] as its title over its facilities, one a line; a tap hands its action to the page. */
class ResFacilitiesVR(val interaction: ActionItemListener?) :
    BaseViewRenderer2<ResFacilitiesData, TitleTextViewHolder>(ResFacilitiesData::class.java) {

    override fun createViewHolder(parent: ViewGroup): TitleTextViewHolder =
        TitleTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_description_snippet, parent, false))

    override fun bindItem(item: ResFacilitiesData, holder: TitleTextViewHolder?) {
        super.bindItem(item, holder)
        // A null holder binds nothing.
        val vh = holder ?: return
        vh.title.applyTextDataHidden(ZTextData.create(type = 25, data = item.title, colorAttr = android.R.attr.textColorPrimary))
        // Facilities with null or empty text are dropped and the rest are joined one per line. For
        // example, texts Wifi, null, an empty text and Parking become Wifi and Parking on two
        // lines. A null list gives null, and an empty list an empty string.
        val facilities = item.facilities?.mapNotNull { it.text }?.filter { it.isNotEmpty() }?.joinToString("\n")
        // Only the joined text goes into a new TextData, so no other field of the single facility
        // items reaches the row.
        vh.text.applyTextDataHidden(ZTextData.create(type = 13, data = TextData(facilities), colorAttr = android.R.attr.textColorSecondary))
        // Replaced on each bind; a null clickAction is still handed to the listener.
        vh.itemView.setOnClickListener { interaction?.onActionItemClick(item.clickAction) }
    }
}
