/*
 * Spacing that returns Int.MIN_VALUE for left, right and top and the base spacing for bottom. This
 * flips the vertical pattern of the section spacing.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ConvertFilterZeroSpacing : SpacingConfiguration {
    override fun getLeftSpacing(): Int = Int.MIN_VALUE
    override fun getRightSpacing(): Int = Int.MIN_VALUE
    override fun getTopSpacing(): Int = Int.MIN_VALUE
    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
}
