/*
 * Binds a tag snippet to a recycled view holder that has a positive and a negative row, each with
 * an icon and an adapter of tag chips. The renderer inflates the layout and passes the listener to
 * the holder. On bind it stores the item on the holder and hides both rows. It then walks the
 * item's tag groups and reveals a row only for a group of the matching type that carries snippets.
 */
package com.zomato.reviewsFeed.feed.snippets.viewrenderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feed.snippets.models.FeedTagData
import com.zomato.reviewsFeed.feed.snippets.models.HorizontalTagsSnippetData
import com.zomato.reviewsFeed.feed.snippets.viewholder.HorizontalTagsViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2
import com.zomato.ui.atomiclib.utils.setIconData

class HorizontalTagsSnippetRenderer(
    val listener: HorizontalTagsViewHolder.HorizontalTagsListener?
) : BaseViewRenderer2<HorizontalTagsSnippetData, HorizontalTagsViewHolder>(HorizontalTagsSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): HorizontalTagsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_tags_snippet, parent, false)
        return HorizontalTagsViewHolder(
            itemView = view,
            listener = listener
        )
    }

    override fun bindItem(item: HorizontalTagsSnippetData, holder: HorizontalTagsViewHolder?) {
        super.bindItem(item, holder)

        holder?.apply {
            snippetData = item
            val positiveLayout = positiveTagsLayout
            val negativeLayout = negativeTagsLayout
            // Both rows start hidden on every bind because the holder may still show rows from the
            // item it held before; a row stays hidden when feedTags is null or no matching group
            // exists.
            positiveLayout.visibility = View.GONE
            negativeLayout.visibility = View.GONE

            item.feedTags?.forEach { feedTagData: FeedTagData ->
                when {
                    // The type match ignores case, so "positive" also fills this row; groups of
                    // any other type fall into the empty branch and change nothing.
                    feedTagData.tagType?.value?.equals("POSITIVE", ignoreCase = true) == true -> {
                        val list = feedTagData.tagSnippets
                        if (!list.isNullOrEmpty()) {
                            positiveLayout.visibility = View.VISIBLE
                            positiveIcon.setIconData(item.iconPositive)
                            positiveAdapter.setItems(HorizontalTagsViewHolder.createTagSnippets(list, item.isCollapsed))
                        } else {
                            // Groups are handled in list order, so a later matching group with no
                            // snippets hides the row again even if an earlier group showed it.
                            positiveLayout.visibility = View.GONE
                        }
                    }
                    feedTagData.tagType?.value?.equals("NEGATIVE", ignoreCase = true) == true -> {
                        val list = feedTagData.tagSnippets
                        if (!list.isNullOrEmpty()) {
                            negativeLayout.visibility = View.VISIBLE
                            negativeIcon.setIconData(item.iconNegative)
                            negativeAdapter.setItems(HorizontalTagsViewHolder.createTagSnippets(list, item.isCollapsed))
                        } else {
                            negativeLayout.visibility = View.GONE
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
