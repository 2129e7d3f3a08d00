/*
 * Binds dish rating models onto MenuRatingViewHolder, showing the dish name as text and the rating
 * in a star view. It takes no listener, so the bound view has no interaction wired here.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetTypeDishRatingData
import com.zomato.reviewsFeed.feed.snippets.viewholder.MenuRatingViewHolder
import com.zomato.ui.atomiclib.utils.applyTextDataWithDefaults
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedSnippetTypeDishRatingVR :
    BaseViewRenderer2<FeedSnippetTypeDishRatingData, MenuRatingViewHolder>(FeedSnippetTypeDishRatingData::class.java) { // Create a new view holder
    override fun createViewHolder(parent: ViewGroup): MenuRatingViewHolder =
        MenuRatingViewHolder(
            DrawableHelper.inflateChecked(parent, "parent", R.layout.item_feed_card_dish_rating, parent, false),
        )

    // Bind data from the item to the view holder
    override fun bindItem(
        item: FeedSnippetTypeDishRatingData,
        holder: MenuRatingViewHolder?,
    ) {
        super.bindItem(item, holder)

        holder?.run {
            val dishName = item.dishName
            ratingText.applyTextDataWithDefaults(dishName)
            // The model's rating is widened to Double because setRating takes a Double.
            ratingStars.setRating(item.rating.toDouble())
        }
    }
}
