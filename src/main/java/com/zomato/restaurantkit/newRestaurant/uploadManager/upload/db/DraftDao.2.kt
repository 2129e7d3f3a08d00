package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

/**
 * Drafts are keyed by the triple id, authorId and reviewTypes.
 */
interface DraftDao {
    fun insert(draft: DraftEntity): Long

    fun deleteByKey(id: Int, authorId: Int, reviewTypes: String?): Int

    fun findByKey(id: Int, authorId: Int, reviewTypes: String?): DraftEntity?

    fun countByUser(id: Int): Int

    fun getAllByUser(id: Int): ArrayList<DraftEntity>

    suspend fun deleteAllByUser(id: Int): Int?
}
