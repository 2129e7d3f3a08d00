package com.zomato.library.mediakit.reviews.writereview.tag

/** The user-tag search service of the review writer (its calls are not made from here yet). */
interface UserTagService
