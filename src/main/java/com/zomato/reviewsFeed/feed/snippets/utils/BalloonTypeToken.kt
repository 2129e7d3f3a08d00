package com.zomato.reviewsFeed.feed.snippets.utils

import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.data.RatingData

/** The type of a balloon rating's data: the rating, with the text and colour of the tag it sits in. */
class BalloonTypeToken : TypeToken<RatingData>()
