package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo

/** A photo removed from a media row, and where it stood. */
class PhotoRemovedEventData(val photo: Photo?, val position: Int)
