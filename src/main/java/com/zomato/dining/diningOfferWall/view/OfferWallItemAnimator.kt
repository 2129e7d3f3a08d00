/*
 * Item animator that lets RecyclerView animate changed items inside their existing view holders.
 */
package com.zomato.dining.diningOfferWall.view

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class OfferWallItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true makes DefaultItemAnimator keep the same holder for change animations.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }
}
