/*
 * Holds a contact row's title, description, call icon, two contact buttons and background image,
 * looked up once at construction so binding code can set them without repeated lookups. The
 * listener is kept for that binding code.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.ResPageInteractionListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView

class ContactViewHolder(itemView: View, val listener: ResPageInteractionListener) : RecyclerView.ViewHolder(itemView)  {

    val titleView : ZTextView  = itemView.findViewById(R.id.title)
    val subtitleView : ZTextView  = itemView.findViewById(R.id.description)
    val callIconView : ZIconFontTextView  = itemView.findViewById(R.id.callIcon)
    /**
     * The primary button is the contact1 view and the secondary is contact2.
     */
    val primaryButton  : ZButton  = itemView.findViewById(R.id.contact1)
    val secondaryButton : ZButton  = itemView.findViewById(R.id.contact2)
    val backgroundView : ZRoundedImageView  = itemView.findViewById(R.id.backgroundImage)
}
