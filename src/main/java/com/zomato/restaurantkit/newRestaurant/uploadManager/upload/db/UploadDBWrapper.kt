/*
 * Reads and writes upload rows through the UploadDB held in database, which must be set before
 * use; while it is null, add returns -1, getAll returns null and the other calls do nothing. add
 * and getAll block the caller until the IO dispatcher finishes, while delete and update run in
 * GlobalScope with no completion signal. Every row is built by createQuery.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.logging.CrashlyticsHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.data.feed.NewsFeed
import com.zomato.restaurantkit.newRestaurant.uploadManager.data.UploadObjectWrapper
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object UploadDBWrapper {

    var database: UploadDB? = null

    fun add(): Long {

        val query = createQuery(0, 0)

        return runBlocking {
            withContext(Dispatchers.IO) {
                database?.getUploadDao()?.insertUpload(query) ?: -1L
            }
        }
    }

    /**
     * This is fire-and-forget, so a getAll made right after may still return the row.
     */
    fun delete(score: Int, uploadId: Int) {
        val query = createQuery(score, uploadId)
        GlobalScope.launch(Dispatchers.IO) {
            database?.getUploadDao()?.deleteUpload(query)
        }
    }

    /**
     * uid comes from preferences, 0 if unset; the time is whole seconds, e.g. 12,345 ms gives 12.
     */
    fun createQuery(score: Int, uploadId: Int): UploadEntity {
        return UploadEntity(
            score,
            BasePreferencesManager.getInt("uid", 0),
            System.currentTimeMillis() / 1000,
            uploadId,
            ByteArray(2)
        )
    }

    fun update(uploadObjectWrapper: UploadObjectWrapper) {

        // The row key is createQuery's first argument, the entity's ID: the wrapper's upload id.
        // The upload id also travels inside the serialized feed.
        val query = createQuery(uploadObjectWrapper.uploadId, 0)

        val feed = NewsFeed()
        feed.score = -1L
        feed.timestamp = System.currentTimeMillis() / 1000
        feed.bundleWrapper = uploadObjectWrapper
        // groupId carries the upload id as text, e.g. 42 becomes "42".
        feed.groupId = uploadObjectWrapper.uploadId.toString()
        var feedBytes: ByteArray = byteArrayOf()
        // If serialization throws, the row is still updated, with an empty bundle.
        try {
            feedBytes = NetworkUtils.serializeObject(feed)
        } catch (e: IOException) {
            CrashlyticsHelper.recordException(e)
        }

        query.bundle = feedBytes
        GlobalScope.launch(Dispatchers.IO) {
            database?.getUploadDao()?.updateUpload(query)
        }
    }

    fun getAll(userId: Int): List<UploadEntity>?
    {
        return runBlocking {
            withContext(Dispatchers.IO) {
                database?.getUploadDao()?.getUploadsByUser(userId)
            }
        }
    }
}
