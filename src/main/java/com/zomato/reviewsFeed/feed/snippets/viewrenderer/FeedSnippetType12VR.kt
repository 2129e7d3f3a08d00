/*
 * Binds type 12 feed snippet models: a title, an optional rating, a flow of tags and optional
 * padding. Each bind stores the item on the holder, then rebuilds the tag views from scratch, so
 * what the container shows always matches the current item's tag list. The listener given to the
 * renderer is only passed on to each holder when it is created.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.android.locationkit.data.DrawableHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.snippets.models.FeedSnippetType12Data
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType12ViewHolder
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.applyTextDataWithDefaults
import com.zomato.ui.atomiclib.utils.AtomicViewUtils.getPixelOffset
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedSnippetType12VR(
    val interactionListener: FeedSnippetType12ViewHolder.FeedSnippetType12Listener,
) : BaseViewRenderer2<FeedSnippetType12Data, FeedSnippetType12ViewHolder>(FeedSnippetType12Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): FeedSnippetType12ViewHolder =
        FeedSnippetType12ViewHolder(
            DrawableHelper.inflateChecked(parent, "parent", R.layout.item_feed_snippet_type_12, parent, false),
            interactionListener,
        )

    override fun bindItem(
        item: FeedSnippetType12Data,
        holder: FeedSnippetType12ViewHolder?,
    ) {
        super.bindItem(item, holder)
        // A null holder makes the bind a no-op after the super call.
        holder?.run {
            data = item

            // Apply title
            title.applyTextDataWithDefaults(item.titleData)

            // Rating
            when (val ratingSnippet = item.ratingSnippet) {
                // A null rating snippet hides the rating view with GONE; otherwise it is shown
                // with the FEED_SNIPPET dimension type.
                null -> {
                    ratingView.visibility = View.GONE
                }

                else -> {
                    ratingView.run {
                        visibility = View.VISIBLE
                        // setRatingData takes a list, so the single rating is wrapped in a
                        // one-element list.
                        val items = arrayListOf(ratingSnippet)
                        setRatingData(
                            RATING_DIMEN_TYPES.FEED_SNIPPET,
                            items,
                        )
                    }
                }
            }

            val tags = item.tags
            // The item view is captured so its context and resources can be reached inside the
            // ZTag apply block, where the receiver is the tag.
            val view = itemView

            tagsContainer.run {
                // Views are cleared first because a recycled holder still holds the previous
                // item's tags; for example, binding three tags after two would otherwise leave
                // five.
                removeAllViews()

                // Both a null and an empty tag list hide the container.
                if (tags.isNullOrEmpty()) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE

                    // Each tag gets its own ZTag with WRAP_CONTENT FlowLayout params, so the flow
                    // layout wraps them by their measured size.
                    tags.forEach { tagData ->
                        ZTag(view.context).apply {
                            layoutParams = FlowLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                            setTagSize(2)
                            setZTagDataWithVisibility(
                                ZTagData.Companion.fromTagData(tagData),
                            )
                            // The macro spacing is the horizontal padding on both sides and the
                            // micro spacing the vertical padding on top and bottom.
                            ResourceUtils
                                .getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                                .run {
                                    val verticalPadding = ResourceUtils.getDimensionPixelOffset(
                                        R.dimen.sushi_spacing_micro,
                                    )
                                    setPadding(
                                        this,
                                        verticalPadding,
                                        this,
                                        verticalPadding,
                                    )
                                }
                            compoundDrawablePadding =
                                view.resources.getDimensionPixelOffset(
                                    R.dimen.sushi_spacing_between,
                                )
                        }.let {
                            addView(it)
                        }
                    }
                }
            }

            // Without layoutConfigData the item view keeps whatever padding it already had.
            item.layoutConfigData
                ?.let { layoutConfigData ->
                    itemView.run {
                        setPaddingRelative(
                            layoutConfigData.paddingStart.getPixelOffset(context),
                            layoutConfigData.paddingTop.getPixelOffset(context),
                            layoutConfigData.paddingEnd.getPixelOffset(context),
                            layoutConfigData.paddingBottom.getPixelOffset(context),
                        )
                    }
                }
        }
    }
}
