package com.zomato.restaurantkit.newRestaurant.uploadManager.data

import java.io.Serializable

/**
 * One upload of a restaurant's photos: the objects to send, kept whole so that the upload service
 * gets it as an extra and the upload table can store it.
 */
class UploadObjectWrapper(
    var uploadId: Int,
    var restaurantId: Int,
    var restaurantName: String?,
    var uploadObjects: ArrayList<Any?> = ArrayList()
) : Serializable {

    val totalPhotosToUpload: Int
        get() = uploadObjects.size
}
