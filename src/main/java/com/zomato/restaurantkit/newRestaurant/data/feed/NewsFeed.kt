package com.zomato.restaurantkit.newRestaurant.data.feed

import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import java.io.Serializable

/** A feed entry as the upload table stores it: a pending upload under its group id. */
class NewsFeed : Serializable {
    var score: Long = 0
    var timestamp: Long = 0
    var groupId: String? = null
    var bundleWrapper: UploadObjectWrapper? = null
}
