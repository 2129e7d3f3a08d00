/*
 * Wraps a GenericPost as a restaurant and feed list item tied to one restaurant id. It reports
 * view type 1006 and forwards the id and share fields from the post.
 */
package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.zdatakit.restaurantModals.GenericPost

class GenericPostData(val genericPost: GenericPost, val restaurantId: Int) : CustomRestaurantData, FeedRecyclerViewData {

    override fun getType(): Int {
        return 1006
    }

    override fun getId(): String? {
        return genericPost.postId
    }

    fun getPhoneNum(): String? {
        return ""
    }

    fun getResId(): Int {
        return restaurantId
    }

    fun showShareButton(): Boolean {
        return genericPost.showShareUrl
    }

    fun getShareMessage(): String {
        return genericPost.shareMessage
    }
}
