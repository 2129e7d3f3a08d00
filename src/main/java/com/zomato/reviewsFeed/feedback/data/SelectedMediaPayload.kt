package com.zomato.reviewsFeed.feedback.data

import com.zomato.android.zmediakit.photos.photos.model.Photo

/** The photos picked for a media row, told to the row whose post item is [extraData]. */
class SelectedMediaPayload(val selectedList: List<Photo>, val extraData: Any?)
