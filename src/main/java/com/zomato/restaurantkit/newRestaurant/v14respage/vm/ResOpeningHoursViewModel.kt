package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * The timings popup's view model: the opening hours, the happy hours (the popup's additional
 * timings) and the disclaimer shown under them with its icon.
 */
class ResOpeningHoursViewModel(
    timingsData: List<TimingVM>?,
    happyHoursData: List<TimingVM>?,
    disclaimer: TextData?
) : ViewModel() {
    @JvmField
    val timings: List<TimingVM>? = timingsData

    @JvmField
    val additionalTimings: List<TimingVM>? = happyHoursData

    @JvmField
    val headerText: TextData? = disclaimer
}
