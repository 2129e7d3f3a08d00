/*
 * Open row model for the error entry, with view type 3; subclasses can override message but not
 * the type, corners, background or equality.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2

open class ErrorItemData : RecyclerItem, CornerRadiusData2, ColorDataHolder {
    var error : Boolean = false
    var title : String = ""

    /**
     * The default is the location-not-found string, resolved when each object is created.
     */
    open var message : String = ResourceUtils.getString(R.string.ordersdk_location_not_found)
    final override fun getType(): Int {
        return 3
    }

    final override var topRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
    final override var bottomRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)

    final override var bgColor: ColorData? = ColorData("white", "500")

    /**
     * Equality needs the same runtime class plus matching title and error; message, radii and
     * bgColor are not compared, so two items that differ only in message are equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (title != (other as ErrorItemData).title) return false

        return error == other.error
    }
}
