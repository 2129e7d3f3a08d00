/*
 * Turns a ResRatingHistogramData into one HistogramItemViewModel per histogram entry, then
 * notifies bound views.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class ResRatingHistogramViewModel : ItemViewModel<Any?>() {

    @JvmField
    var histogramItems: ArrayList<HistogramItemViewModel>? = null
    @JvmField
    var data : ResRatingHistogramData? = null

    override fun setItem(item: Any?) {
        data = item as ResRatingHistogramData?
        data?.let {
            // A null or empty histogram list builds nothing, so histogramItems keeps whatever it
            // held before, which is null at first.
            it.histogramArray?.takeIf { !it.isEmpty() }?.let {
                histogramItems = ArrayList<HistogramItemViewModel>()
                for (histogram in it) {
                    histogramItems?.add(HistogramItemViewModel(histogram))
                }
            }
        }
        notifyChange()
    }
}
