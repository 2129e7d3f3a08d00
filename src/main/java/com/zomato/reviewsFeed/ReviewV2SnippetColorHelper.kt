/*
 * Works like ReviewSnippetColorHelper, but reads the activity's universalAdapter and leaves
 * V2ImageTextSnippetDataType32 items without a background. Only background color is supplied, and
 * all other ColorProvider queries return null.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacing
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32

class ReviewV2SnippetColorHelper(val activity: ReviewActivity) : BaseDecoration.ColorProvider {

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getInsets(): BaseDecoration.Insets? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun prepare() {}

    fun getGroupId(position: Int): String? = null

    override fun getElevation(position: Int): Float? = null

    override fun getStrokeColor(position: Int): Int? = null

    fun getItemSpacing(position: Int): ItemSpacing? = null

    /**
     * The item is looked up twice at the same position: first to read bgColor from a
     * ColorDataHolder, then to exclude V2ImageTextSnippetDataType32. For example, a
     * ColorDataHolder with a bgColor that is not that type goes through resolveColorWithAlpha,
     * while one of that type yields null even though it carries a bgColor.
     */
    override fun getBackgroundColor(position: Int) =
        (ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? ColorDataHolder)?.bgColor?.let {
            if (ListUtils2.getOrNull(position, activity.universalAdapter?.items) !is
                V2ImageTextSnippetDataType32) {
                AtomicViewUtils.resolveColorWithAlpha(activity, it)
            } else {
                null
            }
        }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null
}
