/*
 * Holds the views for a restaurant rating row, split into a delivery half and a dining half. Each
 * half has a rating snippet, a vote count, a vote label, an underline, a tag and an info icon. A
 * tap on the whole row and a tap on the right button both report through RatingInteraction. The
 * mutable data fields are set by whoever binds the row, and the button reads its field at click
 * time. The static helper changes rating snippet data in place before the snippet shows it.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.partner.dining.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMultiRatingData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class RatingViewHolder(itemView: View, restaurantAdapterInteraction: RatingInteraction) : RecyclerView.ViewHolder(itemView) {
    /**
     * This class never reads this field; it stays on the holder so the binder can reach the
     * delivery data again later.
     */
    var deliveryRatingData: RestaurantMultiRatingData? = null

    val deliveryRatingSnippet = itemView.findViewById<RatingSnippetItem>(R.id.dish_rating_count_delivery)
    val deliveryVotes = itemView.findViewById<ZTextView>(R.id.deliveryVotes)
    val deliveryVotesText = itemView.findViewById<ZTextView>(R.id.deliveryVotesText)
    val deliveryUnderline = itemView.findViewById<NitroZSeparator>(R.id.ratingHeaderV2DeliveryUnderline)
    val deliveryTag = itemView.findViewById<ZTag>(R.id.deliveryTag)
    val deliveryRatingInfo = itemView.findViewById<ZIconFontTextView>(R.id.delivery_rating_info)

    var diningRatingData: RestaurantMultiRatingData? = null

    val diningRatingSnippet = itemView.findViewById<RatingSnippetItem>(R.id.dish_rating_count_dining)
    val diningVotes = itemView.findViewById<ZTextView>(R.id.diningVotes)
    val diningVotesText = itemView.findViewById<ZTextView>(R.id.diningVotesText)
    val diningUnderline = itemView.findViewById<NitroZSeparator>(R.id.ratingHeaderV2DiningUnderline)
    val diningTag = itemView.findViewById<ZTag>(R.id.diningTag)
    val diningRatingInfo = itemView.findViewById<ZIconFontTextView>(R.id.dining_rating_info)

    /**
     * It is assigned in init, before the click listeners that read it are installed.
     */
    val interaction: RatingInteraction
    var ratingRendererData: RestaurantRatingViewRendererData? = null

    val rightButton = itemView.findViewById<ZButton>(R.id.rightButton)

    /**
     * These are callbacks the host implements. This class calls only onRatingClicked and
     * onActionClicked.
     */
    interface RatingInteraction {
        fun onRatingInfoClicked(data: ActionItemData?)
        fun onActionClicked(data: ActionItemData?)
        fun onRatingClicked()
        fun onLinkClicked(url: String)
        fun onPostKeyClicked(postKey: String)
        fun deletePost(id: String)
        fun onCancelClicked()
    }

    init {
        interaction = restaurantAdapterInteraction

        // A tap on the row itself calls onRatingClicked with no payload.
        itemView.setOnClickListener {
            interaction.onRatingClicked()
        }

        rightButton.setOnClickListener {
            // ratingRendererData is read at tap time, so the button acts on the most recently bound
            // data. Before any bind, or when a field in the chain is null, the callback receives
            // null.
            interaction.onActionClicked(ratingRendererData?.restaurantRatingViewData?.firstOrNull()?.rightButton?.clickAction)
        }

    }

    companion object {
        // Tag ratings get the small tag size, star ratings get underlined.
        fun applyRatingStyle(ratingSnippetItemData: RatingSnippetItemData) {
            // This mutates the data passed in, so it has to run before the snippet is bound. Type
            // strings must match exactly. Any other type, or a ratingData of an unexpected class,
            // leaves the data unchanged.
            if (ratingSnippetItemData.ratingType == "tag") {
                val tagData = ratingSnippetItemData.ratingData as? TagData
                tagData?.tagSize = "small"
            }
            if (ratingSnippetItemData.ratingType == "stars") {
                val ratingData = ratingSnippetItemData.ratingData as? RatingData
                ratingData?.shouldUnderline = true
            }
        }
    }
}
