/*
 * Maps a TagQuestionItemData into a text-question list item, with maxLines set to 5 when the
 * question leaves it unset.
 */
package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ReviewTextData(data: TagQuestionItemData): UniversalRvData {
    val type: String? = data.questionType
    val title: String? = data.question
    val hintText: String? = data.searchPlaceholder
    val maxLines: Int = data.maxLines ?: 5
}
