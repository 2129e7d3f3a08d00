package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.runBlocking

internal class DraftDBWrapperClear1(private val wrapper: DraftDBWrapper, private val userId: Int) : Lambda<Int>(0),
    Function0<Int> {
    /**
     * Deletes all of userId's drafts through deleteAllByUser and returns how many were removed.
     */
    override fun invoke(): Int {
        return runBlocking { wrapper.database.getDraftDao().deleteAllByUser(userId) } ?: 0
    }
}
