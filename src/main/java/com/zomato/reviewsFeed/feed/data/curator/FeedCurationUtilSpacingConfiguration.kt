/*
 * Gives every side the same spacing: each getter resolves sushi_spacing_femto to pixels through
 * ResourceUtils on each call, so no value is cached and the result follows the current resources.
 */
package com.zomato.reviewsFeed.feed.data.curator

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Holds no state, so any instance behaves the same.
 */
class FeedCurationUtilSpacingConfiguration : SpacingConfiguration {

    override fun getRightSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    }

    override fun getLeftSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    }

    override fun getBottomSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    }

    override fun getTopSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    }

}
