/*
 * Holds one offline order row's views and the constants the renderer reads while binding: the
 * button icon codes and the fallback animation URL. Its init gives the row a rounded white
 * background with a thin grey border, once per holder rather than on every bind.
 */
package com.zomato.android.zcommons.aerobar.offline

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils

class OfflineOrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val rootView: View = itemView
    val errorIconCode = "e92f"
    val supportIconCode = "e88c"
    val animationUrl = "https://assets.example/data/o2_assets/cooking2.json"

    init {
        AtomicViewUtils.setRoundedBackground(
            itemView,
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
            ResourceUtils.getColor(R.color.sushi_grey_300),
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
        )
    }
    companion object {
        const val defaultCount = 0
    }
}
