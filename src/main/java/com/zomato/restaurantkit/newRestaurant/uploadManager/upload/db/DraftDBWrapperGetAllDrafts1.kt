/*
 * Passes limit to getAllByUser and converts each returned entity into a Draft with toDraft. A null
 * result from the DAO gives an empty list rather than null, so callers can iterate over the result
 * without checking it.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.library.mediakit.model.Draft
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper.Companion.toDraft
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DraftDBWrapperGetAllDrafts1(private val wrapper: DraftDBWrapper, private val limit: Int) : Lambda<List<Draft>>(0),
    Function0<List<Draft>> {
    override fun invoke(): List<Draft> {
        val draftList = mutableListOf<Draft>()
        wrapper.database.getDraftDao().getAllByUser(limit)?.let {
            for (item in it) {
                draftList.add(toDraft(item))
            }
        }

        return draftList
    }
}
