/*
 * Renders a group of selectable feedback tags as toggle pills in a GridLayout. Each bind clears
 * the grid and builds a fresh FeedbackToggleView for every tag, so the grid always matches the
 * current tag list and no pill survives a rebind. Each pill gets its colors from the tag, with a
 * sushi resource color passed to each getColor call. It also gets equal-weight cell params and a
 * FeedbackTagClickListener that ties together the tag, the pill and the holder. Margins are chosen
 * from the tag's index, so the pills are spaced as two columns.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.atomiclib.data.text.ZTextData
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.partner.dining.R
import com.zomato.reviewsFeed.feedback.snippets.FeedbackToggleView
import com.zomato.reviewsFeed.feedback.snippets.FeedbackTogglePillData
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackReviewTagsSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackTagClickListener
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackTagGroupViewHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer2

class FeedbackReviewTagsSnippetVR(
    @JvmField val callback: FeedbackTagGroupViewHolder.TagSelectionListener? = null
) : BaseViewRenderer2<FeedbackReviewTagsSnippetData, RecyclerView.ViewHolder>(
    FeedbackReviewTagsSnippetData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.feedback_review_tags_snippet, parent, false)
        return FeedbackTagGroupViewHolder(view, callback)
    }

    override fun bindItem(data: FeedbackReviewTagsSnippetData, holder: RecyclerView.ViewHolder?) {
        val concreteHolder = holder as FeedbackTagGroupViewHolder?
        super.bindItem(data, holder)

        // With a null holder, nothing is bound.
        concreteHolder ?: return

        AtomicViewUtils.setTextData(concreteHolder.headerTitle, data.headerTitle)

        // If the grid is missing, the header is still set but no tags are shown.
        val grid = concreteHolder.tagGrid ?: return
        // A recycled holder still has the pills from its last bind; without this call the new
        // pills would be appended after them.
        grid.removeAllViews()

        data.tags.forEachIndexed { index, tag ->
            val ctx = concreteHolder.rootView.context
            val toggle = FeedbackToggleView(ctx).apply {
                setData(FeedbackTogglePillData(
                    text = ZTextData.create(17, tag.title),
                    isActive = tag.isSelected,
                    activeBgColor = tag.activeBgColor.getColor(
                        ctx,
                        ContextCompat.getColor(
                            ctx,
                            R.color.sushi_red_050
                        )
                    ),
                    activeTextColor = tag.activeTextColor.getColor(
                        ctx,
                        ContextCompat.getColor(ctx, R.color.sushi_grey_900)
                    ),
                    activeBorderColor = tag.activeBorderColor.getColor(
                        ctx,
                        ContextCompat.getColor(ctx, R.color.sushi_red_500)
                    )
                ))
                // A weight of 1f in both specs, with a width of 0, makes the cells share the grid
                // width evenly instead of sizing to their text.
                layoutParams = GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                    GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
                ).apply {
                    width = 0
                    height = GridLayout.LayoutParams.WRAP_CONTENT
                }
                // A separate listener is made per pill and holds that tag and that pill.
                setOnToggleListener(FeedbackTagClickListener(tag, this, concreteHolder))
            }
            // Two-column grid: gap between the columns, top spacing from the second row on
            val isRightColumn = index % 2 == 1
            // Only indices 0 and 1 count as the first row. Worked through: index 0 gets only a
            // right margin; index 1 gets only a left margin; index 2 gets a top margin and a right
            // margin; index 3 gets a top margin and a left margin.
            val isFirstRow = index <= 1
            val isLeftColumn = index % 2 == 0
            val topMargin = if (isFirstRow) null else R.dimen.dimen_14
            val leftMargin = if (isRightColumn) R.dimen.size_7 else null
            val rightMargin = if (isLeftColumn) R.dimen.size_7 else null
            // Null dimens are passed for the sides that get no spacing, and the bottom is always
            // null.
            AtomicViewUtils.setMarginDimens(toggle, leftMargin, topMargin, rightMargin, null)
            grid.addView(toggle)
        }
    }
}
