/*
 * Defines the contact row's data, whose fields carry Gson names (title, subtitle, phone_numbers),
 * and its renderer. The renderer builds a ContactViewHolder that keeps the page's interaction
 * listener. Each bind writes the title and subtitle and fills the primary and secondary call
 * buttons from the first two phone numbers, sending a tapped number to the holder's listener.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.ContactViewHolder
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/** The restaurant's contact row: a title, a subtitle and the phone numbers to call (a TITLE_SUBTITLE_PHONE item's data). */
data class ResContactData(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("phone_numbers") val phoneNumbers: List<String>? = null
) : UniversalRvData

/** Shows [ResContactData] in the contact card: one button per number (two at most); a tap calls it. */
class ResContactVR(val interaction: ResPageInteractionListener) :
    BaseViewRenderer2<ResContactData, RecyclerView.ViewHolder>(ResContactData::class.java) {

    /**
     * The holder gets the interaction at creation, so every bind reuses the same listener.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_function_booking, parent, false), interaction)

    override fun bindItem(item: ResContactData, rawHolder: RecyclerView.ViewHolder?) {
        super.bindItem(item, rawHolder)
        // The holder is typed as a general ViewHolder, so it is cast back; a holder of any other
        // class binds nothing.
        val holder = rawHolder as? ContactViewHolder ?: return
        // Title and subtitle use different ZTextData type numbers and the primary and secondary
        // text colour attributes.
        holder.titleView.applyTextDataHidden(ZTextData.create(type = 27, data = item.title, colorAttr = android.R.attr.textColorPrimary))
        holder.subtitleView.applyTextDataHidden(ZTextData.create(type = 13, data = item.subtitle, colorAttr = android.R.attr.textColorSecondary))
        // A null list counts as empty, which hides both buttons.
        val numbers = item.phoneNumbers.orEmpty()
        // Buttons take numbers by position. With three numbers the third is never shown; with one
        // number the secondary button is hidden and its text cleared.
        listOf(holder.primaryButton, holder.secondaryButton).forEachIndexed { index, button ->
            val number = numbers.getOrNull(index)
            button.visibility = if (number == null) View.GONE else View.VISIBLE
            button.text = number
            // Replaced on each bind; a button with no number keeps a listener that does nothing.
            button.setOnClickListener { number?.let { holder.listener.onNumberClicked(it) } }
        }
    }
}
