/*
 * Gives the base spacing provider one constant gap, which defaults to the mini dimension, and
 * fixed false, true, true answers for every position.
 */
package com.zomato.reviewsFeed.feed.ui.util

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider

class FeedPeopleSpacingConfigProvider(
    betweenSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
) : BaseSpacingConfigurationProvider(
    { betweenSpacing },
    { false },
    { true },
    { true }
)
