package com.zomato.zdatakit.interfaces

/**
 * A review row's click callback that opens the review: a tap on the row calls [onReviewClicked]
 * instead of the callback's plain click.
 */
interface ReviewDataInterface {
    fun onReviewClicked()
}
