package com.zomato.library.locations.search.model

import com.zomato.android.locationkit.data.ZomatoLocation

/** A Data object to encapsulate the results shown in a search query */
data class SearchResultItem(
    val location: ZomatoLocation,
    val overrideSubtitle: CharSequence = ""
)
