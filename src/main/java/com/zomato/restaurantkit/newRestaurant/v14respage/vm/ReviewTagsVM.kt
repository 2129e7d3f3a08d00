package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag

/** The review tag pills of one row: its pill data, and where its taps and releases go. */
class ReviewTagsVM(@JvmField val listener: ReviewTagsListener?) : ItemViewModel<Any?>() {

    @JvmField
    var pillData: ReviewTagsPillData? = null

    override fun setItem(item: Any?) {
        pillData = item as? ReviewTagsPillData
        notifyChange()
    }

    interface ReviewTagsListener {
        fun trackTagClick(tag: ReviewTag)
        fun trackTagIdClick(tagId: String?, snippetType: String?)
        fun onPostTagClicked(tag: ReviewTag)
        fun openDeeplink(url: String?)
        fun onTagsReleased(data: ReviewTagsPillData?)
    }
}
