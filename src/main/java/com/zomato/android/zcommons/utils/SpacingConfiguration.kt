package com.zomato.android.zcommons.utils

import androidx.annotation.DimenRes
import com.zomato.commons.helpers.ResourceUtils

/** Spacing around a list item from four dimension resources, in left, top, right, bottom order. */
class SpacingConfiguration(
    @DimenRes private val left: Int,
    @DimenRes private val top: Int,
    @DimenRes private val right: Int,
    @DimenRes private val bottom: Int,
) : com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration {
    override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelOffset(left)
    override fun getTopSpacing(): Int = ResourceUtils.getDimensionPixelOffset(top)
    override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelOffset(right)
    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelOffset(bottom)
}
