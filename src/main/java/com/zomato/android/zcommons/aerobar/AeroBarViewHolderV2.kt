package com.zomato.android.zcommons.aerobar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A card of the aero bar (its v2 look) as a list row: the card's rounded background and the bar
 * that holds it, which its close hides.
 */
class AeroBarViewHolderV2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    var aeroBarInteraction: AeroBarInteraction? = null

    @JvmField
    var bgContainer: View? = null

    @JvmField
    var bgCornerRadius: Float = 0f
}
