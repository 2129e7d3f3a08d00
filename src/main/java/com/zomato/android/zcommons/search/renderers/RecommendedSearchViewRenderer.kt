/*
 * Builds a block of recommended searches: an optional heading, an optional clear action and a
 * flexbox of outlined pill buttons, one per item. The chip buttons are recreated from scratch on
 * every bind. Taps on the clear action or on a chip go to view holder methods, and the holder
 * receives the interaction callback when it is created. A null or empty item list hides the whole
 * container instead of drawing an empty block.
 */
package com.zomato.android.zcommons.search.renderers

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.android.zcommons.search.viewholders.RecommendedSearchViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

/**
 * The callback is kept so that each new holder gets it at creation; bindItem never passes it.
 */
class RecommendedSearchViewRenderer(private val callback: RecommendedSearchViewHolder.RecommendedSearchInteraction? = null) :
    BaseViewRenderer2<RecommendedSearchViewRenderer.Data, RecyclerView.ViewHolder>(RecommendedSearchViewRenderer.Data::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return RecommendedSearchViewHolder(
            parent,
            callback
        )
    }

    override fun bindItem(data: Data, holder: RecyclerView.ViewHolder?) {

        // A null holder skips binding, and a holder of another class throws on this cast.
        val viewHolder = (holder as RecommendedSearchViewHolder?) ?: return

        val items = data.data.items
        // The early return leaves any chips from an earlier bind inside the flexbox, but they are
        // not seen because their container is hidden.
        if (items.isNullOrEmpty()) {
            viewHolder.searchContainer.visibility = View.GONE
            return
        }
        // Holders are recycled, so without clearing, the chips from previous binds would pile up
        // next to the new ones.
        viewHolder.flexboxLayout.removeAllViews()
        viewHolder.searchContainer.visibility = View.VISIBLE
        // The clear action is offered only for clear type 0
        when (data.data.clearType) {
            // With clearType 0, the clear view is shown and its listener is attached again on
            // every bind. Any other value hides it.
            0 -> {
                viewHolder.clearView.visibility = View.VISIBLE
                viewHolder.clearView.setOnClickListener {
                    viewHolder.onClearClicked()
                }
            }
            else -> {
                viewHolder.clearView.visibility = View.GONE
            }
        }

        // The heading is applied only when its text is non-empty; otherwise the heading view keeps
        // whatever it already had.
        if (data.data.heading != null && !TextUtils.isEmpty(data.data.heading?.text)) {
            val headingText = ZTextData.build(
                    22,
                    data.data.heading
            )
            AtomicViewUtils.applyTextDataHidden(viewHolder.recommendedTextView, headingText)
        }

        // A null maxLines leaves the flexbox's current line limit unchanged.
        data.data.maxLines?.let {
           viewHolder.flexboxLayout.setMaxLines(it)
        }

        // The same dark grey is used for the icon tint and for every chip's buttonColor.
        val iconColor = ResourceUtils.getColor(R.color.color_darkest_grey)
        val iconBuilder = IconDrawable.IconBuilder(viewHolder.itemView.context)
        iconBuilder.setIconChar(ResourceUtils.getString(R.string.icon_font_unlock_history))
        // One drawable instance is built here and shared by every chip created below.
        val recommendedIcon = iconBuilder.drawable.apply {
            setColor(iconColor)
        }
        val iconSize = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_textsize_100)

        iconBuilder.setSize(iconSize)

        val itemPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

        (items as ArrayList<AutoSuggestData.RecommendedSearchDataItem>).forEach { item ->
            val recommendedView =
                    ZButton(viewHolder.itemView.context)
                            .apply {
                                buttonType = 1
                                // The text falls back to an empty string when the recent search
                                // data, its text data or its text is null.
                                text = item.recentSearchData?.textData?.text.orEmpty()
                                buttonDimension = 2
                                buttonColor = iconColor
                                compoundDrawablePadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                                setTextFontWeight(400)
                                setStrokeWidthResource(R.dimen.half_dp)
                                setStrokeColorResource(R.color.sushi_grey_300)
                                setCompoundDrawablesWithIntrinsicBounds(
                                        recommendedIcon,
                                        null,
                                        null,
                                        null
                                )
                                // The same macro spacing pads all four sides, matching the gap
                                // between the icon and the text.
                                setPadding(itemPadding, itemPadding, itemPadding, itemPadding)
                                setOnClickListener {
                                    // The click passes the tapped item together with the whole
                                    // block's Data to the holder.
                                    viewHolder.onRecommendedItemClicked(item, data)
                                }
                            }
            viewHolder.flexboxLayout.addView(recommendedView)
        }

        // A re-layout is requested once, after all chips have been added.
        viewHolder.flexboxLayout.requestLayout()
    }

    data class Data(val data: AutoSuggestData.RecommendedSearchData) : UniversalRvData
}
