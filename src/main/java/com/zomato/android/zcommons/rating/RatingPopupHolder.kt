/*
 * Sets up a rating popup view once, when the holder is built. It looks up the popup's title,
 * subtitles, rating snippet, buttons and detail container by id. It then styles the root view as a
 * white card with rounded corners and makes links in the second subtitle tappable. The holder
 * keeps no fields, so nothing set here can be reached after the constructor returns.
 */
package com.zomato.android.zcommons.rating

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircleIconView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke

class RatingPopupHolder(itemView: View, communicator: RatingCommunicator) {

    init {
        val button: ZButton = itemView.findViewById(R.id.bottom_button)
        val negativeButton: ZCircleIconView = itemView.findViewById(R.id.negative_button)
        val ratingSnippet: RatingSnippetItem = itemView.findViewById(R.id.popup_rating)
        val subTitle1: ZTextView = itemView.findViewById(R.id.popup_subtitle1)
        // Typed as a plain TextView because only movementMethod is set on it below.
        val subTitle2: TextView = itemView.findViewById<ZTextView>(R.id.popup_subtitle2)
        val subTitle3: ZTextView = itemView.findViewById(R.id.popup_subtitle3)
        val subTitle4: ZTextView = itemView.findViewById(R.id.popup_subtitle4)
        val title: ZTextView = itemView.findViewById(R.id.popup_title)
        val positiveButton: ZCircleIconView = itemView.findViewById(R.id.positive_button)
        val ratingDetailItemsContainer: LinearLayout =
            itemView.findViewById(R.id.rating_detail_items_container)

        itemView.setBackgroundWithStroke(
            ResourceUtils.getColor2(R.color.sushi_white),
            ResourceUtils.getDimension3(R.dimen.corner_radius), 0, 0)
        // Without clipping to the outline, child views would draw over the rounded corners set
        // just above.
        itemView.clipToOutline = true
        // LinkMovementMethod makes clickable spans in this subtitle react to taps; without it,
        // links in its text stay inert.
        subTitle2.movementMethod = LinkMovementMethod.getInstance()
    }
}
