package com.zomato.ui.android.mvvm.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review

/** A review shown as a row of a restaurant's review list. */
class ReviewRvData(private val review: Review?, val resId: Int) : UniversalRvData {
    fun getReview(): Review? = review
}
