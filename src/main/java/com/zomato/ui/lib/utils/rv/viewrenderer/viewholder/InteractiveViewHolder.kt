package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that reports taps on its parts to a ViewHolderInteraction.
 */
open class InteractiveViewHolder(itemView: View, val interaction: ViewHolderInteraction?) : RecyclerView.ViewHolder(itemView) {
    interface ViewHolderInteraction
}
