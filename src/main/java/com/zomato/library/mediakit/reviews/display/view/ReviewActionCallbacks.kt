package com.zomato.library.mediakit.reviews.display.view

/** The actions a review's option sheet offers on it. */
interface ReviewActionCallbacks {
    fun onReportClick()
    fun onEditClick()
    fun onDeleteClick()
}
