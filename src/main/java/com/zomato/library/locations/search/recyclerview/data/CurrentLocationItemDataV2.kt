/*
 * Data-class row model for the current-location entry, with view type 9; it carries loading, error
 * and title state plus rounded corners and a white background.
 */
package com.zomato.library.locations.search.recyclerview.data

import com.application.zomato.partner.dining.R
import com.zomato.android.zcommons.recyclerview.RecyclerItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.ColorDataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.CornerRadiusData2

data class CurrentLocationItemDataV2 (

    var loading : Boolean = false,
    var title: String? = null,
    var error : Boolean = false,
    var showBottomSeparator : Boolean = true,
    val showNextIcon : Boolean = true

) : RecyclerItem, CornerRadiusData2, ColorDataHolder {
    override fun getType(): Int {
        return 9
    }

    /**
     * These body properties are outside the constructor, so the generated equals, hashCode and
     * copy ignore them, and copy resets them to these defaults.
     */
    override var topRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
    override var bottomRadius: Float? = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)

    override var bgColor: ColorData? = ColorData("white", "500")

}
