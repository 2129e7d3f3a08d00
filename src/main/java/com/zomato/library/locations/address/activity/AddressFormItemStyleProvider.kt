/*
 * Supplies per-row background color and top and bottom corner radii to a BaseDecoration by looking
 * up the item at each position in the activity's adapter. An item that does not implement
 * ColorDataHolder or CornerRadiusData2 gets null for that property. Corner radius data, gradient
 * data and shouldDecorate are always null.
 */
package com.zomato.library.locations.address.activity

import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2
import com.zomato.ui.lib.data.GradientDataHolder
import com.zomato.ui.lib.organisms.snippets.helper.BaseDecoration

internal class AddressFormItemStyleProvider(private val activity: AddressFormActivity) :
    BaseDecoration.ColorProvider {

    override fun prepare() = Unit

    override fun getBgColor(position: Int): Int? {
        return (ListUtils2.getItemAt(position, items) as? ColorDataHolder)
            ?.bgColor
            ?.let { AtomicViewUtils.resolveColor(activity, it) }
    }

    override fun getCornerRadius(position: Int): CornerRadiusData? = null

    override fun getTopRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, items) as? CornerRadiusData2)?.topRadius
    }

    override fun getBottomRadius(position: Int): Float? {
        return (ListUtils2.getItemAt(position, items) as? CornerRadiusData2)?.bottomRadius
    }

    override fun shouldDecorate(position: Int): Boolean? {
        return null
    }

    override fun getGradientData(position: Int): GradientDataHolder? = null

    /**
     * Read on every call, so it reflects the adapter's current items, and it is null while no
     * adapter is set.
     */
    private val items get() = activity.adapter?.items
}
