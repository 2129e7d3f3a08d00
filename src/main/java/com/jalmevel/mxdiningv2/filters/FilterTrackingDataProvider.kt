package com.jalmevel.mxdiningv2.filters

import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FilterDataProvider

/**
 * Filter data provider that can also supply search tracking data; a null result means there is
 * none.
 */
interface FilterTrackingDataProvider : FilterDataProvider {
    fun getFilterTrackingData(): SearchTrackingHelperData?
}
