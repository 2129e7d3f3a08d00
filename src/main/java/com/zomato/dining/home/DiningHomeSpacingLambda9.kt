/*
 * Returns a pair of pixel offsets, or null, for the item at the given position in adapter.items.
 * Only the item type and viewType decide the result; trailingPadding, baseSpacing and
 * shouldApplySpacing are never read.
 */
package com.zomato.dining.home

import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.imagetext.type29.ImageTextSnippetDataType29
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data

internal class DiningHomeSpacingLambda9(private val adapter: UniversalAdapter) : (Int, Int, Int, Int, Boolean) -> Pair<Int, Int>? {
    override fun invoke(
        position: Int,
        viewType: Int,
        trailingPadding: Int,
        baseSpacing: Int,
        shouldApplySpacing: Boolean
    ) = when (val item = ListUtils2.safeGet(position, adapter.items)) {
        is InfoRailType5Data -> item.let {
            // An InfoRailType5Data with either a bgColor or a gradient gets zero on both sides. A
            // plain one returns null.
            if (it.bgColor != null || it.gradientColorData != null) {
                Pair(0, 0)
            } else {
                null
            }
        }
        is ImageTextSnippetDataType29 -> {
            // viewType 0 puts base first and macro second, and any other viewType swaps them.
            if (viewType == 0) {
                Pair(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
                )
            } else {
                Pair(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                )
            }
        }
        else -> null
    }
}
