/*
 * Fetches one draft with findByKey, using id, userId and experience, and converts it with toDraft.
 * The DAO result goes to toDraft directly, and this class adds no null check of its own.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.library.mediakit.model.Draft
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db.DraftDBWrapper.Companion.toDraft
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DraftDBWrapperGetDraft1(
    private val wrapper: DraftDBWrapper,
    private val id: Int,
    private val userId: Int,
    private val experience: String
) : Lambda<Draft>(0), Function0<Draft> {
    override fun invoke(): Draft {
        return toDraft(wrapper.database.getDraftDao().findByKey(id, userId, experience))
    }
}
