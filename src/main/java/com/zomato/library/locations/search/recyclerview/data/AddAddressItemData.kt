/*
 * Recycler row model for the add-address entry, with view type 4; it has rounded corners and a
 * white background by default.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2

class AddAddressItemData : RecyclerItem, CornerRadiusData2, ColorDataHolder {

    override fun getType(): Int {
        return 4
    }

    /**
     * Both radii start at the base spacing dimension, and each instance can change them.
     */
    override var topRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
    override var bottomRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)

    override var bgColor: ColorData? = ColorData("white", "500")

    /**
     * No fields are compared, so any two AddAddressItemData instances are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return true
    }
}
