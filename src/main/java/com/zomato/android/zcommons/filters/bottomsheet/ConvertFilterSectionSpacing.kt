/*
 * Gives a filter section its list spacing in pixels. Left and right get the base spacing only when
 * the section has filter items. Top always gets the base spacing, and bottom returns Int.MIN_VALUE
 * instead of a dimension.
 */
package com.zomato.android.zcommons.filters.bottomsheet

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ConvertFilterSectionSpacing(val section: FilterSections) : SpacingConfiguration {
    override fun getLeftSpacing(): Int {
        // A null or empty filterItemList falls through to the zero dimension, so a section with no
        // items sits flush at both sides.
        section.filterItemList?.let { if(it.isNotEmpty()) return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) }
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }
    override fun getRightSpacing(): Int {
        section.filterItemList?.let { if(it.isNotEmpty()) return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) }
        return ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
    }
    override fun getTopSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    }
    override fun getBottomSpacing(): Int = Int.MIN_VALUE
}
