/*
 * Describes one saved review draft as a row of draft_table_v3. DraftDaoImpl binds its seventeen
 * fields to the columns in constructor order and rebuilds it from a cursor in that same order. The
 * photo list and tag maps are stored as JSON text.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

/**
 * The primary key spans ID, AUTHOR_ID and REVIEW_TYPES, so one ID may appear once per author and
 * review type; inserting a matching triple through DraftDaoImpl.insert replaces the existing row.
 */
@Entity(tableName = "draft_table_v3", primaryKeys = ["ID", "AUTHOR_ID", "REVIEW_TYPES"])
data class DraftEntity(
        @ColumnInfo(name = "ID")
        val id: Long,
        @ColumnInfo(name = "REV_ID")
        val revId: Int,
        @ColumnInfo(name = "TIMESTAMP")
        val timestamp: Long,
        @ColumnInfo(name = "NAME")
        val name: String?,
        @ColumnInfo(name = "REVIEW_UUID")
        val reviewUUID: String?,
        @ColumnInfo(name = "TEXT")
        val text: String?,
        @ColumnInfo(name = "RATING")
        val rating: Float,
        @ColumnInfo(name = "LOCALITY")
        val locality: String?,
        @ColumnInfo(name = "COLOR")
        val color: String?,
        @ColumnInfo(name = "RESTAURANT_CITY_ID")
        val restaurantCityId: Int,
        @ColumnInfo(name = "SELECTED_PHOTO")
        val selectedPhoto: ArrayList<SelectedPhoto>?,
        @ColumnInfo(name = "REVIEW_USER_TAGS")
        val reviewUserTags: Map<Int, String>?,
        @ColumnInfo(name = "WITH_USER_TAGS")
        val withUserTags: Map<Int, String>?,
        @ColumnInfo(name = "RES_THUMB_URL")
        val resThumbUrl: String?,
        @ColumnInfo(name = "AUTHOR_ID")
        var authorId: Int,

        @ColumnInfo(name = "REVIEW_TAGS")
        val reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>?,

        @ColumnInfo(name = "REVIEW_TYPES")
        val reviewTypes: String
)
