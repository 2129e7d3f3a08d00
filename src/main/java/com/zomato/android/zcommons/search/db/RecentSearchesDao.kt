/*
 * Declares the data-access contract for recent searches. Its addSuggestion method combines the
 * queries into one update-or-insert-then-trim step. It looks up rows by the lowercased title. It
 * then either refreshes a match's timestamp or inserts a new row. Finally it counts the rows for
 * the city and user and calls deleteOldSuggestions when there are more than ten.
 */
package com.zomato.android.zcommons.search.db

import com.zomato.ui.atomiclib.utils.ListUtils as NullSafeUtils
import java.util.Locale

interface RecentSearchesDao {
    suspend fun getSuggestions(title: String, cityId: Int, userId: Int): List<RecentSearches>

    suspend fun insertSuggestion(suggestion: RecentSearches)

    suspend fun updateTimestamp(
        timestamp: Long,
        cityId: Int,
        title: String,
        deeplink: String,
        trackingPayload: String
    ): Int

    suspend fun deleteOldSuggestions(cityId: Int, userId: Int): Int

    fun countSuggestions(cityId: Int, userId: Int): Int

    suspend fun addSuggestion(
        title: String,
        deeplink: String,
        cityId: Int,
        userId: Int,
        prefixIconCode: String,
        trackingTableName: String,
        trackingPayload: String
    ): Int {
        // The lookup and the update use the lowercased title, but a newly inserted row keeps the
        // title exactly as passed.
        val listOfSuggestions = getSuggestions(title.lowercase(Locale.ROOT), cityId, userId)
        val currentTime = System.currentTimeMillis()
        var result = 0

        if (listOfSuggestions.isNotEmpty()) {
            NullSafeUtils.getItemAt(0, listOfSuggestions)?.let {
                // result takes the update's return value; on the insert path it stays 0.
                result = updateTimestamp(currentTime, cityId, title.lowercase(Locale.ROOT), deeplink, trackingPayload)
            }
        } else {
            insertSuggestion(
                RecentSearches(
                    title,
                    deeplink,
                    cityId,
                    userId,
                    currentTime,
                    prefixIconCode,
                    trackingTableName,
                    trackingPayload
                )
            )
        }
        // Trim the stored searches once more than 10 exist for this city and user
        if (countSuggestions(cityId, userId) > 10) {
            // For example, if 11 rows are counted, the deletion's return value replaces any
            // earlier update result.
            result = deleteOldSuggestions(cityId, userId)
        }
        return result
    }
}
