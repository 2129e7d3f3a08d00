package com.zomato.library.mediakit.reviews.writereview.view

/** What the write-review text box's view model tells its view (nothing is called on it yet). */
interface WriteReviewInteraction
