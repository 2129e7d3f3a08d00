package com.jalmevel.mxdiningv2.filters

import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.filters.utils.FilterConfig

/**
 * Filter config that can also supply search tracking data; a null result means there is
 * none.
 */
interface FilterTrackingDataProvider : FilterConfig {
    val filterTrackingData: SearchTrackingHelperData?
}
