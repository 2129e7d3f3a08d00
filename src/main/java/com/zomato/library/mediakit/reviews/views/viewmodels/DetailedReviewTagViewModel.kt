/*
 * Holds one detailed review tag row for binding. setItem casts the bound value to
 * DetailedReviewTagLayoutData, so null clears item and any other type throws, and then it calls
 * notifyChange.
 */
package com.zomato.library.mediakit.reviews.views.viewmodels

import com.zomato.library.mediakit.reviews.display.data.DetailedReviewTagLayoutData
import com.zomato.library.mediakit.reviews.display.viewmodel.ReviewTagViewModel
import com.zomato.ui.atomiclib.utils.rv.ItemViewModel

class DetailedReviewTagViewModel(internal val interaction: ReviewTagViewModel.ReviewTagClickListener) : ItemViewModel<Any?>() {

    var item: DetailedReviewTagLayoutData? = null

    override fun setItem(item: Any?) {
        this.item = item as DetailedReviewTagLayoutData?
        notifyChange()
    }
}
