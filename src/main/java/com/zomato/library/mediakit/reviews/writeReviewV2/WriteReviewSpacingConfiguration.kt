package com.zomato.library.mediakit.reviews.writeReviewV2

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.RvItemHelper

/**
 * Items that are RvItemHelper get the large spacing (the whole betweenSpacing, not a column's
 * share) at start, end and top. Every other item uses betweenSpacing, which defaults to the page
 * side spacing.
 */
class WriteReviewSpacingConfiguration(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
    adapter: UniversalAdapter
) :
    BaseSpacingConfigurationProvider(
        betweenSpacing = { betweenSpacing },
        spacingPairProvider = { position, _, _, _, _ -> if (adapter.getItem(position) is RvItemHelper) betweenSpacing to betweenSpacing else null },
        shouldApplySecondarySpacing = { adapter.getItem(it) is RvItemHelper }
    )
