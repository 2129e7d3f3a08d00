/*
 * Holds only constants: action name strings equal to the UserActionButton type strings of the same
 * names.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

class ZFloatingBarData {
    companion object {
        const val BOOKMARK_NAME = "BOOKMARK"
        const val REVIEW_NAME = "REVIEW"
        const val PHOTO_NAME = "PHOTO"
        const val SHARE_NAME = "SHARE"
        const val DIRECTION_NAME = "DIRECTION"
        const val CALL_NAME = "CALL"
        @JvmField
        val ALL_NAMES = arrayOf(BOOKMARK_NAME, REVIEW_NAME, PHOTO_NAME, SHARE_NAME, DIRECTION_NAME, CALL_NAME, "VOTE")
    }
}
