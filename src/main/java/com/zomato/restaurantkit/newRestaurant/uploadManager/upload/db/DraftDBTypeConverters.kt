/*
 * Gson-based Room converters that read JSON text columns back into a draft's photo list, its
 * tag-to-review map and its review-tag map. Each one builds a TypeToken so that Gson keeps the
 * generic element types instead of producing untyped structures.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData

class DraftDBTypeConverters {
    val gson = Gson()

    @TypeConverter
    fun jsonToSelectedPhotos(value: String?): ArrayList<SelectedPhoto>? {
        // A null column gives null, because Gson returns null for null input.
        val listType = object : TypeToken<ArrayList<SelectedPhoto>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun jsonToTagReviewMap(value: String?): Map<Int, String>? {
        val listType = object : TypeToken<Map<Int, String>>() {}.type
        return gson.fromJson(value, listType)
    }

    @TypeConverter
    fun jsonToReviewTags(value: String?): HashMap<String, java.util.ArrayList<ReviewTagItemData>>? {
        val listType = object : TypeToken<HashMap<String, java.util.ArrayList<ReviewTagItemData>>>() {}.type
        return gson.fromJson(value, listType)
    }
}
