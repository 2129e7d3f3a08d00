package com.zomato.library.mediakit.reviews.display.model

/** An item of a restaurant page section, as the server sends it. */
interface RestaurantSectionItem
