package com.zomato.android.zcommons.filters.pills.vr

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

object PillRenderer {

    /**
     * One pill of a filter row: the filter item or header button it shows ([data]) and how it is
     * drawn: its elevation, an optional prefix image resource and size, extra text padding, and
     * whether it is disabled.
     */
    open class PillData(
        open val data: FilterObject.FilterInterface,
        open val pillElevationResId: Int? = null,
        open val disableBackground: Boolean? = false,
        open var isDisabled: Boolean? = false,
        open val prefixImageResId: Int? = null,
        open val prefixImageSize: Int? = null,
        open val textExtraLayoutConfig: LayoutConfigData? = null,
        open var shouldAnimate: Boolean? = null,
        override var id: String? = null,
        open val pillPadding: Int? = null
    ) : UniversalRvData, Identifiable
}
