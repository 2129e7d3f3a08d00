/*
 * Acts as the colour provider for a BaseDecoration over the activity's universalAdapter list and
 * supplies only a background colour. For each position it takes the item's bgColor when the item
 * is a ColorDataHolder and not a V2ImageTextSnippetDataType32, then resolves it against the
 * activity through AtomicViewUtils. Every other hook returns null, including insets, stroke,
 * corners, gradient, elevation and shouldDecorate, and prepare does nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.ItemDecorationData
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type32.V2ImageTextSnippetDataType32

class RestaurantSnippetDataProvider(val activity: RestaurantActivity) : BaseDecoration.ColorProvider {

    override fun getInsets(): BaseDecoration.Insets? = null

    override fun getDecorationData(position: Int): ItemDecorationData? = null

    override fun getStrokeColor(position: Int): Int? =  null

    override fun getBackgroundColor(position: Int): Int? {
        // Out-of-range positions, a missing adapter or items that are not ColorDataHolder give
        // null here, so the decoration receives null for them.
        val colorHolder = ListUtils2.getOrNull(position, activity.universalAdapter?.items) as? ColorDataHolder
        val bgColor = colorHolder?.bgColor
        // Snippets of type 32 draw their own background
        return if(bgColor != null && ListUtils2.getOrNull(position, activity.universalAdapter?.items) !is V2ImageTextSnippetDataType32) {
            AtomicViewUtils.resolveColor(activity, bgColor)
        } else {
            null
        }
    }

    override fun getCornerRadiusData(position: Int): CornerRadiusData? = null

    override fun getTag(position: Int): String? = null

    override fun getGradientData(position: Int): GradientDataHolder? = null

    override fun getElevation(position: Int): Float? = null

    override fun prepare() {

    }

    override fun shouldDecorate(position: Int): Boolean? = null

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

}
