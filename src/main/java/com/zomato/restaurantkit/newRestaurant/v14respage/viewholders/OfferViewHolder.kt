/*
 * Holds references to an offer row's pre-title, title, subtitle, offer text, action button and
 * button container, found once when the holder is built so binding code can fill them directly.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

class OfferViewHolder(itemView: View, restaurantInteractionListener: ResPageInteractionListener)  : RecyclerView.ViewHolder(itemView) {

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val preTitleView: ZTextView = itemView.findViewById(R.id.preTitle)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    val offerView: ZTextView = itemView.findViewById(R.id.offerText)
    val actionButton: ZButton = itemView.findViewById(R.id.actionButton)
    /**
     * The btnParent layout wrapping the button area, kept separately so it can be handled apart
     * from the button.
     */
    val buttonContainer: LinearLayout = itemView.findViewById(R.id.btnParent)
}
