/*
 * Gives the decoration only a background color per position. Every other ColorProvider query
 * returns null, and prepare does nothing.
 */
package com.zomato.reviewsFeed

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemSpacing
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

class ReviewSnippetColorHelper(val activity: ReviewActivity) : BaseDecoration.ColorProvider {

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
     * Reads items from the activity's adapter, while the V2 helper reads the universalAdapter. An
     * item that is not a ColorDataHolder, or has no bgColor, gives null. Otherwise bgColor goes
     * through resolveColorWithAlpha with the activity.
     */
    override fun getBackgroundColor(position: Int) =
        (ListUtils2.getOrNull(position, activity.adapter?.items) as? ColorDataHolder)?.bgColor?.let {
            AtomicViewUtils.resolveColorWithAlpha(activity, it)
        }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null
}
