package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo
import java.io.Serializable

/** A media row's add-photo tap: the photos it has and its post item, for the picker to hand back. */
class PhotoClickEventData(val photoList: ArrayList<Photo>?, val commonParams: Serializable? = null)
