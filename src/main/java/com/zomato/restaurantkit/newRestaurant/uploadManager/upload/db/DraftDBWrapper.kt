/*
 * Holds the shared Room draft database and deletes draft rows off the main thread via
 * AsyncTaskRunner, which reports the result on the main thread; toDraft copies a stored
 * DraftEntity into the media-kit Draft model.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import android.content.Context
import android.os.AsyncTask
import androidx.room.Room
import com.zomato.library.mediakit.model.Draft
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.DeleteCallback

class DraftDBWrapper (context: Context) {

    val database: DraftDB
    init {
        // reuse the shared database, building it on first use
        database = DraftDB.instance ?: synchronized(DraftDB) {
            // Rechecking inside the lock lets a thread that waited reuse the instance another
            // thread just built rather than build a second.
            DraftDB.instance ?: Room.databaseBuilder(context, DraftDB::class.java, "draft_db").build().also {
                DraftDB.instance = it
            }
        }
    }

    /**
     * irId is matched against the reviewuuid column; deleteCallback gets deleteByKey's deleted-row
     * count.
     */
    fun delete(draftId: Int, userId: Int, irId: String, deleteCallback: DeleteCallback) {
        AsyncTaskRunner({ database.getDraftDao().deleteByKey(draftId, userId, irId) }, deleteCallback).execute()
    }

    /**
     * Each instance can execute only once, as with any AsyncTask.
     */
    class AsyncTaskRunner<T>(private val task: () -> T, private val onSuccess: (T) -> Unit) :
        AsyncTask<Unit, Unit, T>() {

        override fun doInBackground(vararg params: Unit?): T {
            return task()
        }

        override fun onPostExecute(result: T) {
            onSuccess(result)
        }
    }

    companion object {
        /**
         * A null entity yields a Draft left at its defaults, never null; several fields are
         * renamed, e.g. color to ratingColor and reviewTypes to experience.
         */
        fun toDraft(entity: DraftEntity?): Draft {
            return Draft().apply {
                if (entity != null) {
                    this.resid = entity.id
                    this.revId = entity.revId
                    this.timestamp = entity.timestamp
                    this.name = entity.name
                    this.reviewUniqueKey = entity.reviewUUID
                    this.text = entity.text
                    this.rating = entity.rating
                    this.locality = entity.locality
                    this.ratingColor = entity.color
                    this.restaurantCityId = entity.restaurantCityId
                    this.selectedPhotos = entity.selectedPhoto
                    this.tagReviewMap = entity.reviewUserTags
                    this.tagWithUserMap = entity.withUserTags
                    this.resThumbUrl = entity.resThumbUrl
                    this.reviewTags = entity.reviewTags
                    this.experience = entity.reviewTypes
                }
            }
        }
    }
}
