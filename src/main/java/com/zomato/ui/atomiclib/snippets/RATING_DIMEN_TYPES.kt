package com.zomato.ui.atomiclib.snippets

/** The size sets that the rating views know, as the server and the snippets name them. */
object RATING_DIMEN_TYPES {
    const val DEFAULT = "default"
    const val SMALL = "small"
    const val MEDIUM = "medium"
    const val LARGE = "large"
    const val CUSTOM = "custom"
    const val SIZE_100 = "100"
    const val SIZE_100_DEFAULT = "100_default"
    const val SIZE_200 = "200"
    const val SIZE_300 = "300"
    const val SIZE_400 = "400"
    const val SIZE_500 = "500"
    const val SIZE_600 = "600"
    const val SIZE_700 = "700"
    const val SIZE_WIDE = "wide"

    // The sizes that particular screens ask for.
    const val FEED_SNIPPET = SIZE_200
    const val STORY_TOP_CONTAINER = SIZE_300
    const val TAG_SIZE = SIZE_200
    const val RES_CARD_RATING_SIZE = SIZE_200
    const val cardTagSize = SIZE_100
    const val DIMEN_SMALL = SMALL
    const val DEFAULT_TYPE = DEFAULT
    const val DEFAULT_DIMEN = DEFAULT
    const val ratingDimenType = DEFAULT
}
