package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DraftDBWrapperClear1(private val wrapper: DraftDBWrapper, private val userId: Int) : Lambda<Int>(0),
    Function0<Int> {
    /**
     * Returns the result of countByUser for userId and makes no other change.
     */
    override fun invoke(): Int {
        return wrapper.database.getDraftDao().countByUser(userId)
    }
}
