/*
 * Checks the repository's cache of restaurant lists keyed by url, which sits on a
 * ResponseCacheHelper that the tests also read and write directly. A save under a url replaces
 * what was stored there. An entry past its validity is still returned on the next read and is gone
 * on the read after. Running the upload task for a restaurant removes only the cached responses
 * that carry its id. The cache is closed after each test.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.AddressApi
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.UploadAsyncTask
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/** The recently viewed restaurants, kept per url for seven days. */
@RunWith(RobolectricTestRunner::class)
class RestaurantCacheRepositoryTest {
    /**
     * The repository and the tests share this one cache, so entries written by either are seen by
     * both.
     */
    private val cache = ResponseCacheHelper(ApplicationProvider.getApplicationContext<Application>())
    private val repository = RestaurantCacheRepository(
        Retrofit.Builder().baseUrl("http://localhost/").build().create(AddressApi::class.java), cache
    )

    @After
    fun closeCache() = cache.close()

    @Test
    fun restaurantsCachedForAUrlAreReadBackAndReplacedOnTheNextSave() {
        repository.cacheRestaurants("recent", arrayListOf(Restaurant().apply { suggestionReason = "Visited" }))
        // The second save under the same url replaces the first list, so the read gives the second
        // save's two restaurants in order: a null reason, then Liked.
        repository.cacheRestaurants("recent", arrayListOf(Restaurant(), Restaurant().apply { suggestionReason = "Liked" }))

        val restaurants = repository.getCachedRestaurants("recent")!!
        assertEquals(listOf(null, "Liked"), restaurants.map { it.suggestionReason })
        // A url that was never saved reads as null, not as an empty list.
        assertNull(repository.getCachedRestaurants("other"))
    }

    @Test
    fun anEntryWhoseValidityHasRunOutIsReadOnceMoreAndThenDropped() {
        repository.cacheRestaurants("recent", arrayListOf(Restaurant()))
        // The stored entry is read back so that its type, timestamp, restaurant id and body are
        // kept while only the validity changes.
        val stored = cache.getResponse("recent")!!
        // valid for no time from when the repository stored it
        cache.updateResponse(SexyResponseQuery("recent", stored.type, 0, stored.timestamp, stored.resId, stored.response))

        // The expired entry still comes back on this read, and the next read returns null, so one
        // read both answers and drops it.
        assertEquals(1, repository.getCachedRestaurants("recent")!!.size)
        assertNull(repository.getCachedRestaurants("recent"))
    }

    @Test
    fun aPostedReviewDropsOnlyItsRestaurantsCachedResponses() {
        // Responses for restaurants 7 and 8, with validity -1 and timestamp 0, go straight into
        // the cache.
        cache.insertResponse(SexyResponseQuery("res/7", "PAGE", -1, 0, 7, ByteArray(1)))
        cache.insertResponse(SexyResponseQuery("res/8", "PAGE", -1, 0, 8, ByteArray(1)))

        // Runnable::run runs the task on this thread, so its work is done before the assertions
        // below; 7 is the restaurant id of res/7.
        UploadAsyncTask(repository).executeOnExecutor(Runnable::run, 7, 1)

        assertNull(cache.getResponse("res/7"))
        // The entry for restaurant 8 stays, with its restaurant id intact.
        assertEquals(8L, cache.getResponse("res/8")!!.resId)
    }
}
