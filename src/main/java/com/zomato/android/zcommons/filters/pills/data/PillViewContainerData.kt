/*
 * Pairs a pill's filter object and elevation resource id, both handed to PillRenderer.PillData,
 * with a layout config exposed through LayoutConfigHolder.
 */
package com.zomato.android.zcommons.filters.pills.data

import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder

class PillViewContainerData(
    filterInterface: FilterObject.FilterInterface,
    pillElevationResId: Int,
    override val layoutConfigData: LayoutConfigData
) : PillRenderer.PillData(filterInterface, pillElevationResId), LayoutConfigHolder {
}
