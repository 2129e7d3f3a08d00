package com.zomato.library.mediakit.model

import com.zomato.android.zcommons.data.SelectedPhoto
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

/**
 * A review being written for one restaurant (resid) and experience, kept until it is posted:
 * the text with its tagged spans, the rating, the picked photos and the chosen tags.
 */
class Draft() : Serializable {
    var resid: Long = 0
    var revId: Int = 0
    var timestamp: Long = 0
    var name: String? = null
    var reviewUniqueKey: String? = null
    var text: String? = null
    var rating: Float = 0f
    var locality: String? = null
    var ratingColor: String? = null
    var ratingColorData: ColorData? = null
    var restaurantCityId: Int = 0
    var selectedPhotos: ArrayList<SelectedPhoto>? = null
    var tagReviewMap: Map<Int, String>? = null
    var tagWithUserMap: Map<Int, String>? = null
    var resThumbUrl: String? = null
    var reviewTags: HashMap<String, ArrayList<ReviewTagItemData>>? = null
    var experience: String? = null
    var friendly: String? = null

    constructor(name: String?, resId: Int, friendly: String?, rating: Float, text: String?) : this() {
        this.name = name
        this.resid = resId.toLong()
        this.friendly = friendly
        this.rating = rating
        this.text = text
        this.timestamp = System.currentTimeMillis()
    }

    /** A copy whose photo list and maps are the draft's own, so later edits do not reach it. */
    fun copy(): Draft = Draft().also {
        it.resid = resid
        it.revId = revId
        it.timestamp = timestamp
        it.name = name
        it.reviewUniqueKey = reviewUniqueKey
        it.text = text
        it.rating = rating
        it.locality = locality
        it.ratingColor = ratingColor
        it.ratingColorData = ratingColorData
        it.restaurantCityId = restaurantCityId
        it.selectedPhotos = selectedPhotos?.let { photos -> ArrayList(photos) }
        it.tagReviewMap = tagReviewMap?.let { map -> LinkedHashMap(map) }
        it.tagWithUserMap = tagWithUserMap?.let { map -> LinkedHashMap(map) }
        it.resThumbUrl = resThumbUrl
        it.reviewTags = reviewTags?.let { tags -> HashMap(tags) }
        it.experience = experience
        it.friendly = friendly
    }
}
