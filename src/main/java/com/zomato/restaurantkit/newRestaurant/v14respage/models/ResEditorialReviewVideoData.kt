/*
 * A horizontal list item for an optional editorial review video that records whether it sits first
 * or last among the data items and whether its impression has already been tracked.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models.EditorialReviewVideo
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData
import com.zomato.ui.android.mvvm.data.helpers.ItemPositionData
import com.zomato.ui.atomiclib.utils.rv.data.TrackableItem as ImpressionTrackingData

class ResEditorialReviewVideoData(var videoData: EditorialReviewVideo?) : HorizontalRvListItemData(8), ImpressionTrackingData, ItemPositionData {

    var firstDataItem: Boolean = false
        get() = field

    var lastDataItem: Boolean = false
        get() = field

    /**
     * This is set once by trackImpression and never reset, so shouldTrack is true only until the
     * first impression is recorded, and the position is ignored.
     */
    private var isTracked = false

    fun isFirstDataItem(): Boolean = firstDataItem

    fun isLastDataItem(): Boolean = lastDataItem

    override fun setFirstItemData(isDataItem: Boolean) {
        firstDataItem = isDataItem
    }

    override fun setLastItemData(isDataItem: Boolean) {
        lastDataItem = isDataItem
    }

    override fun shouldTrack() = !isTracked

    override fun trackImpression(position: Int) {
        isTracked = true
    }
}
