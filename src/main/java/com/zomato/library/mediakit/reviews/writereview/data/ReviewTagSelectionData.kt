/*
 * Holds the settings for a tag-selection question in the write-review list. As a UniversalRvData,
 * it can be an item in a list built on that type. The secondary constructor maps a
 * TagQuestionItemData and fills unset limits with defaults.
 */
package com.zomato.library.mediakit.reviews.writereview.data

import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.library.mediakit.reviews.api.model.TagQuestionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ReviewTagSelectionData(
    val type: String?,
    val title: String?,
    val hintText: String?,
    val hintTags: ArrayList<ReviewTagItemData>,
    val tagSearchApi: String?,
    val maxLines: Int,
    val maxSelectedTagCount: Int,
    val minCharacterForSearch: Int,
    val maxTagLength: Int,
    var selectedTags: ArrayList<ReviewTagItemData>): UniversalRvData {

    /**
     * Unset limits fall back to 2 lines, -1 for maxSelectedTagCount, 2 characters before a search
     * and 24 characters per tag. selectedTags starts empty and is a var so it can be replaced.
     */
    constructor(data: TagQuestionItemData, hintTags: ArrayList<ReviewTagItemData>): this(
        type = data.questionType,
        title = data.question,
        hintText = data.searchPlaceholder,
        hintTags = hintTags,
        tagSearchApi = data.tagSearchApi,
        maxLines = data.maxLines ?: 2,
        maxSelectedTagCount = data.maxSelectedTagCount ?: -1,
        minCharacterForSearch = data.minCharacterForSearch ?: 2,
        maxTagLength = data.maxTagLength ?: 24,
        selectedTags = ArrayList()
    )
}
