/*
 * Binds a rating header row that shows up to two rating blocks in one holder: the first entry of
 * restaurantRatingViewData fills the delivery views and the second fills the dining views.
 * bindItem stores the item on the holder and applies layout spacing. It then picks the two
 * entries, sets the right button from the first entry, and fills each block's snippet, vote texts,
 * underline, tag and info icon. A missing entry hides that block's views, and each block wires its
 * own click listeners from postKey and topRightButton.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.viewrenderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.clevertap.android.sdk.inbox.DispatchingClickListener
import com.jalmevel.mxdiningv2.home.ui.ActionClickListener
import com.jalmevel.mxdiningv2.home.ui.MultiClickListener
import com.jalmevel.mxdiningv2.tr.home.ui.FooterClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.viewholders.RatingViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextDataHidden
import com.zomato.ui.atomiclib.utils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setMargins2

/**
 * The interaction is passed into each created RatingViewHolder, and the listeners built in
 * bindItem take that holder itself as an argument.
 */
class RestaurantRatingRenderer2(
    val restaurantAdapterInteraction: RatingViewHolder.RatingInteraction
) : BaseViewRenderer2<RestaurantRatingViewRendererData, RatingViewHolder>(RestaurantRatingViewRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup) = RatingViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.rating_header_v2, parent, false), restaurantAdapterInteraction)

    override fun bindItem(item: RestaurantRatingViewRendererData, holder: RatingViewHolder?) {
        super.bindItem(item, holder)
        holder?.apply {
            ratingRendererData = item
            // With layoutConfigData, its four padding values go through getPixelOffset against the
            // item view's context and its four margins go to setMargins2. Without it, only margins
            // are set: page-side spacing on start, top and end, and dimen_0 at the bottom.
            item.layoutConfigData?.apply {
                itemView.setPadding(
                    getPixelOffset(paddingStart, itemView.context), getPixelOffset(paddingTop, itemView.context),
                    getPixelOffset(paddingEnd, itemView.context), getPixelOffset(paddingBottom, itemView.context)
                )

                itemView.setMargins2(marginStart, marginTop, marginEnd, marginBottom)
            } ?: run {
                itemView.setMargins2(
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.sushi_spacing_page_side,
                    R.dimen.dimen_0
                )
            }

            // withIndex().find picks entries by position, so a null or empty list leaves both
            // values null, a one-element list fills only delivery, and entries after the second
            // are ignored; for example, a list [a, b, c] gives delivery a and dining b.
            deliveryRatingData = item.restaurantRatingViewData?.withIndex()
                ?.find { it.index == 0 }?.value
            diningRatingData = item.restaurantRatingViewData?.withIndex()
                ?.find { it.index == 1 }?.value

            // The right button always follows the delivery entry and receives null data when there
            // is no delivery entry.
            val buttonData = deliveryRatingData?.rightButton
            this.rightButton?.setButtonData(buttonData, R.dimen.dimen_0)

            deliveryRatingData.also {
                if (it != null) {
                    // These three views are made visible up front; the snippet may be hidden again
                    // just below if the entry has no ratingSnippetItemData.
                    deliveryRatingSnippet!!.visibility = View.VISIBLE
                    deliveryVotes!!.visibility = View.VISIBLE
                    deliveryVotesText!!.visibility = View.VISIBLE

                    val itemData = it.ratingSnippetItemData
                    itemData?.apply {
                        // The rating style is applied to the item data before the snippet is given
                        // that data.
                        RatingViewHolder.applyRatingStyle(itemData)

                        deliveryRatingSnippet.setRatingSnippetItem(itemData)
                    } ?:
                    run {
                        deliveryRatingSnippet.visibility = View.GONE
                    }
                    deliveryVotes.applyTextDataHidden(
                        ZTextData.create(
                            32,
                            text = it.subtitle1
                        )
                    )

                    deliveryVotesText.applyTextDataHidden(
                        ZTextData.create(
                            12,
                            text = it.subtitle2
                        )
                    )

                    // Only an explicit true shows the underline; false or null hides it.
                    if (it.shouldShowUnderline == true && deliveryUnderline != null) {
                        deliveryUnderline.visibility = View.VISIBLE
                    } else {
                        deliveryUnderline!!.visibility = View.GONE
                    }

                    deliveryTag!!.setZTagData(it.tagData)
                    // When the tag data or its tagSize is null, the tag gets fixed padding:
                    // padding_bit_small on the left and right, and padding_tiny on the top and
                    // bottom.
                    if (it.tagData?.tagSize == null) {
                        deliveryTag.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bit_small),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_tiny),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bit_small),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_tiny))
                    }

                    deliveryRatingInfo.setIconData(data = it.topRightButton?.prefixIcon)

                    // A null or blank postKey, such as "  ", clears the snippet's listener so a
                    // reused view stops reacting to an earlier item's key; a non-blank key builds
                    // a listener from this holder and the key.
                    it.postKey?.takeIf {
                        it.isNotBlank()
                    }?.let { postKey ->
                        deliveryRatingSnippet.setOnClickListener(FooterClickListener(14, this, postKey))
                    } ?: run {
                        deliveryRatingSnippet.setOnClickListener(null)
                    }

                    // The info icon gets a click listener only when topRightButton has a
                    // clickAction; otherwise this bind leaves its listener untouched.
                    if (it.topRightButton != null) {
                    it.topRightButton?.clickAction?.let { clickAction ->
                        deliveryRatingInfo.setOnClickListener (DispatchingClickListener(13, this, clickAction))
                        }
                    }
                } else {
                    // With no delivery entry, all six delivery views are hidden: snippet, votes,
                    // votes text, underline, tag and info icon.
                    deliveryRatingSnippet!!.visibility = View.GONE
                    deliveryVotes!!.visibility = View.GONE
                    deliveryVotesText!!.visibility = View.GONE
                    deliveryUnderline!!.visibility = View.GONE
                    deliveryTag!!.visibility = View.GONE
                    deliveryRatingInfo!!.visibility = View.GONE
                }

                // The dining block sits inside the same also lambda, after the delivery if/else,
                // so it runs on every bind whether or not delivery data exists, and it repeats the
                // delivery steps for the second entry.
                diningRatingData.also {
                    if (it != null) {
                        diningRatingSnippet!!.visibility = View.VISIBLE
                        diningVotes!!.visibility = View.VISIBLE
                        diningVotesText!!.visibility = View.VISIBLE

                        val itemData = it.ratingSnippetItemData
                        itemData?.apply {
                            RatingViewHolder.applyRatingStyle(itemData)

                            diningRatingSnippet.setRatingSnippetItem(itemData)
                        } ?:
                        run {
                            diningRatingSnippet.visibility = View.GONE
                        }
                        diningVotes.applyTextDataHidden(
                            ZTextData.create(
                                32,
                                text = it.subtitle1
                            )
                        )

                        diningVotesText.applyTextDataHidden(
                            ZTextData.create(
                                12,
                                text = it.subtitle2
                            )
                        )

                        if (it.shouldShowUnderline == true && diningUnderline != null) {
                            diningUnderline.visibility = View.VISIBLE
                        } else {
                            diningUnderline!!.visibility = View.GONE
                        }

                        diningTag!!.setZTagData(it.tagData)
                        if (it.tagData?.tagSize == null) {
                            diningTag.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bit_small),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_tiny),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_bit_small),
                                ResourceUtils.getDimensionPixelOffset(R.dimen.padding_tiny))
                        }

                        diningRatingInfo.setIconData(data = it.topRightButton?.prefixIcon)

                        // The postKey rule matches the delivery block, but the snippet listener
                        // here is an ActionClickListener rather than a FooterClickListener.
                        it.postKey?.takeIf {
                            it.isNotBlank()
                        }?.let { postKey ->
                            diningRatingSnippet.setOnClickListener(ActionClickListener(9, this, postKey))
                        } ?: run {
                            diningRatingSnippet.setOnClickListener(null)
                        }

                        // As with delivery, the dining info icon's listener is replaced only when
                        // a clickAction is present.
                        if (it.topRightButton != null) {
                            it.topRightButton?.clickAction?.let { clickAction ->
                                diningRatingInfo.setOnClickListener (MultiClickListener(15, this, clickAction))
                            }
                        }
                    } else {
                        // A list with fewer than two entries reaches this branch and hides all six
                        // dining views.
                        diningRatingSnippet!!.visibility = View.GONE
                        diningVotes!!.visibility = View.GONE
                        diningVotesText!!.visibility = View.GONE
                        diningUnderline!!.visibility = View.GONE
                        diningTag!!.visibility = View.GONE
                        diningRatingInfo!!.visibility = View.GONE
                    }

                }
            }
        }
    }
}
