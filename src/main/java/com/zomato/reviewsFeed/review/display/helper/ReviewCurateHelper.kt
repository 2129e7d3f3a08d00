/*
 * Builds the standard grey separator row for review lists: it is indented by the page side
 * spacing, has no top padding and has extra bottom padding.
 */
package com.zomato.reviewsFeed.review.display.helper

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.recyclerViews.universalRV.models.SeparatorItemData

class ReviewCurateHelper {

    companion object {

        /**
         * Returns a new instance on every call, so a caller can change one row's padding without
         * touching another's.
         */
        fun createDefaultSeparator(): SeparatorItemData {
            return SeparatorItemData(R.color.sushi_grey_200).apply {
                sidePadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
                bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
            }
        }
    }

}
