package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo

/** A suggested photo picked on the page, and its place among the suggestions. */
class FeedbackPhotoSelection(val photo: Photo, val index: Int)
