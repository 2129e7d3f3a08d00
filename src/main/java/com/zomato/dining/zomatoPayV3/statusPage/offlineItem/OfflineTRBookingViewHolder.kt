/*
 * Looks up a booking row's text views and styles the row once, when the holder is created. The row
 * gets a white card background with a thin grey stroke and rounded corners, and the right-hand
 * container gets a light grey rounded background.
 */
package com.zomato.dining.zomatoPayV3.statusPage.offlineItem

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke
import com.zomato.ui.atomiclib.utils.setCornerBackground

class OfflineTRBookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val root: View = itemView
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    /**
     * The right title and subtitle are looked up inside this container, so the layout must nest
     * those ids under right_container.
     */
    private val rightContainer: LinearLayout = itemView.findViewById(R.id.right_container)
    val rightTitle: ZTextView = rightContainer.findViewById(R.id.right_title)
    val rightSubtitle: ZTextView = rightContainer.findViewById(R.id.right_subtitle)

    /**
     * Styling sits in init, so it runs once per created holder and is not repeated when bindItem
     * reuses the holder.
     */
    init {
        itemView.setBackgroundWithStroke(bgColor = ResourceUtils.getColor(R.color.sushi_white), cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra), strokeColor = ResourceUtils.getColor(R.color.sushi_grey_300), strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five))
        val cornerColor = ResourceUtils.getColor(R.color.sushi_grey_100)
        // The macro-spacing radius and grey_100 colour apply only to the right container, on top
        // of the card background set above.
        setCornerBackground(
            ResourceUtils.getDimension(R.dimen.sushi_spacing_macro), cornerColor, rightContainer
        )
    }
}
