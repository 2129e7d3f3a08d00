package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async

import android.os.AsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.helpers.RestaurantCacheRepository

/**
 * Runs after an upload to a restaurant (params: its id and the upload type, 1 for a review): the
 * responses cached for that restaurant are dropped, so its page is fetched again with the upload.
 */
class UploadAsyncTask(private val repository: RestaurantCacheRepository) : AsyncTask<Int, Void, Int>() {

    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Int?): Int {
        val resId = params.getOrNull(0) ?: return 0
        return repository.removeCachedResponses(resId)
    }
}
