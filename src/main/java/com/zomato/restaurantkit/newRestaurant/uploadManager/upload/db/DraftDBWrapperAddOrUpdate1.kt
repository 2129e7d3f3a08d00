/*
 * Function object that copies a Draft model into a new DraftEntity, stamps it with the given user
 * as author, and inserts it through DraftDao, returning the insert result.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import com.zomato.library.mediakit.model.Draft
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class DraftDBWrapperAddOrUpdate1(
    private val wrapper: DraftDBWrapper,
    private val modelDraft: Draft,
    private val userId: Int
) : Lambda<Long>(0), Function0<Long> {
    override fun invoke(): Long {
        // Arguments are positional and must follow DraftEntity's constructor order; the literal 0
        // fills one slot, and a null experience is stored as an empty string.
        var entity = DraftEntity(
            modelDraft.resid,
            modelDraft.revId,
            modelDraft.timestamp,
            modelDraft.name,
            modelDraft.reviewUniqueKey,
            modelDraft.text,
            modelDraft.rating,
            modelDraft.locality,
            modelDraft.ratingColor,
            modelDraft.restaurantCityId,
            modelDraft.selectedPhotos,
            modelDraft.tagReviewMap,
            modelDraft.tagWithUserMap,
            modelDraft.resThumbUrl,
            0,
            modelDraft.reviewTags,
            modelDraft.experience ?: ""
        )
        // authorId is set after construction, so the stored author is always the userId passed in,
        // never a value taken from the draft.
        entity.authorId = userId
        return wrapper.database.getDraftDao().insert(entity)
    }
}
