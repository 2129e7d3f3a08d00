/*
 * Single-argument callback that accepts a Draft, ignores it and returns Unit.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.library.mediakit.model.Draft
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal object DraftDBWrapperGetDraft2 : Lambda<Unit>(1), Function1<Draft, Unit> {
    override fun invoke(it: Draft) {
    }
}
