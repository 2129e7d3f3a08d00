/*
 * Function object that deletes the draft matching id, userId and experience through deleteByKey
 * and returns that call's integer result.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DraftDBWrapperDelete1(
    private val wrapper: DraftDBWrapper,
    private val id: Int,
    private val userId: Int,
    private val experience: String
) : Lambda<Int>(0), Function0<Int> {
    override fun invoke(): Int {
        return wrapper.database.getDraftDao().deleteByKey(id, userId, experience)
    }
}
