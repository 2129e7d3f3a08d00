package com.zomato.library.mediakit.reviews.display.model

import com.zomato.zdatakit.restaurantModals.ReviewTag

/** A review tag shown as a pill: a restaurant page's tag, or one copied from a review's tags. */
open class TagPill : ReviewTag()
