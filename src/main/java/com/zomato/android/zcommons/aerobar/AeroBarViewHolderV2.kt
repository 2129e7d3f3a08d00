package com.zomato.android.zcommons.aerobar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A v2 aero bar row: its background container (recoloured, rounded by [bgCornerRadius]) and the
 * bar's host, which its close tap hides.
 */
class AeroBarViewHolderV2(itemView: View, val bgContainer: View?, val bgCornerRadius: Float) : RecyclerView.ViewHolder(itemView) {
    var aeroBarInteraction: AeroBarInteraction? = null
}
