/*
 * Caches a restaurant list by URL in a response cache as serialized bytes and reads it back
 * through Java deserialization. Writes update the existing row for the URL or insert a new one.
 * Reads deserialize the list first. They then delete the row from RESPONSECACHE once its expiry
 * has passed, so a later read for that URL finds nothing.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.helpers

import android.database.sqlite.SQLiteDatabase
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.network.AddressApi
import com.zomato.restaurantkit.newRestaurant.utils.ResponseCacheHelper
import com.zomato.restaurantkit.newRestaurant.utils.SexyResponseQuery
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

class RestaurantCacheRepository(
    val networkApi: AddressApi,
    private val cacheHelper: ResponseCacheHelper
) {

    companion object {
        @JvmStatic
        @Throws(IOException::class, ClassNotFoundException::class)
        fun deserializeRestaurants(bytes: ByteArray): ArrayList<Restaurant>? {
            var restaurants: ArrayList<Restaurant>? = null
            try {
                val objectInputStream = ObjectInputStream(ByteArrayInputStream(bytes))
                // Cache type checks; always true for recently viewed restaurants
                if ("RECENTLY_VIEWED_RESTAURANTS" != "null") {
                    if ("RECENTLY_VIEWED_RESTAURANTS" == "RECENTLY_VIEWED_RESTAURANTS") {
                        @Suppress("UNCHECKED_CAST")
                        restaurants = objectInputStream.readObject() as ArrayList<Restaurant>
                        objectInputStream.close()
                    } else {
                        objectInputStream.close()
                    }
                }
            } catch (t: OutOfMemoryError) {
                CrashlyticsHelper.recordException(t)
                return null
            }

            return restaurants
        }
    }

    fun getCachedRestaurants(url: String): ArrayList<Restaurant>? {
        var restaurants: ArrayList<Restaurant>? = null
        // With no row for the url, the method returns null before trying to deserialize anything.
        var sexyResponseQuery = cacheHelper.getResponse(url)
        if (sexyResponseQuery == null) { return null }
        try {
            // A deserialization failure is logged and returns null, and the row is left in place.
            restaurants = deserializeRestaurants(sexyResponseQuery.response)
        } catch (e: IOException) {
            CrashlyticsHelper.recordException(e)
            return null
        } catch (e: ClassNotFoundException) {
            CrashlyticsHelper.recordException(e)
            return null
        }
        val time = sexyResponseQuery.expiry
        // An expiry of -1 means the row is never deleted here.
        if (time.toInt() != -1) {
            val cacheType = sexyResponseQuery.type
            // Remove the cached entry once it has expired
            if (!cacheType.equals("CITYDETAIL") && "RECENTLY_VIEWED_RESTAURANTS" != "CITYDETAIL" && System.currentTimeMillis() / 1000 >= sexyResponseQuery.timestamp + time) {
                var database: SQLiteDatabase? = null
                try {
                    // The delete closes both the database and the helper afterwards. If the delete
                    // throws, closing is tried again, and any further error is only logged.
                    database = cacheHelper.getWritableDatabase()
                    database!!.delete("RESPONSECACHE", "Url = ?", arrayOf(url))
                    database.close()
                    cacheHelper.close()
                } catch (e: Exception) {
                    CrashlyticsHelper.recordException(e)
                    try {
                        database!!.close()
                        cacheHelper.close()
                    } catch (closeException: Exception) {
                        CrashlyticsHelper.recordException(closeException)
                        cacheHelper.close()
                    }
                }
                // The list read before the delete is still returned, so only later calls miss.
                return restaurants
            }
        }
        return restaurants
    }

    /**
     * Updates the row when one already exists for the url, otherwise inserts it; 604800 seconds is
     * seven days, and the time is stored in seconds, as getCachedRestaurants compares it.
     */
    fun cacheRestaurants(url: String, restaurants: ArrayList<Restaurant>) {
        if (cacheHelper.getResponse(url) != null) {
            // Serialization runs inside the try. An OutOfMemoryError while building the bytes is
            // logged, while any other exception from serializing or writing is dropped silently.
            try {
                try {
                    cacheHelper.updateResponse(SexyResponseQuery(url, "RECENTLY_VIEWED_RESTAURANTS", 604800, System.currentTimeMillis() / 1000, -1L, NetworkUtils.serializeObject(restaurants)))
                } catch (e: Exception) {
                }
            } catch (t: OutOfMemoryError) {
                CrashlyticsHelper.recordException(t)
            }
        } else {
            // The insert path handles errors the same way as the update path above.
            try {
                try {
                    cacheHelper.insertResponse(SexyResponseQuery(url, "RECENTLY_VIEWED_RESTAURANTS", 604800, System.currentTimeMillis() / 1000, -1L, NetworkUtils.serializeObject(restaurants)))
                } catch (e: Exception) {
                }
            } catch (t: OutOfMemoryError) {
                CrashlyticsHelper.recordException(t)
            }
        }
    }

    /** Drops every response cached for the restaurant [resId]; returns how many went. */
    fun removeCachedResponses(resId: Int): Int = cacheHelper.deleteResponses(resId)
}
