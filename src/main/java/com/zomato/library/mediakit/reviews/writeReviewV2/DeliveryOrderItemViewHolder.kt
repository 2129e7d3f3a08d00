/*
 * Row holder for a delivery order item. The constructor looks up the info title, title, subtitle
 * and rating bar views once, so each bind reuses them. It also keeps the click listener that the
 * row click calls with the row's DeliveryOrderItemData. The three text views are nullable, but
 * ratingBar is declared non-null, so the layout must provide it.
 */
package com.zomato.library.mediakit.reviews.writeReviewV2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar

class DeliveryOrderItemViewHolder(itemView: View, internal val listener: OnItemClickListener?) : RecyclerView.ViewHolder(itemView) {
    val infoTitleView: ZTextView?
    val titleView: ZTextView?
    val subtitleView: ZTextView?
    val ratingBar: ZStarRatingBar

    init {

        infoTitleView = itemView.findViewById(R.id.infoTitle)
        titleView = itemView.findViewById(R.id.title)
        subtitleView = itemView.findViewById(R.id.subtitle)
        ratingBar = itemView.findViewById(R.id.ratingBar)

    }

    companion object {

        const val DEFAULT_POSITION = 0

    }

    interface OnItemClickListener{
        fun onItemClick(data: DeliveryOrderItemData)
    }
}
