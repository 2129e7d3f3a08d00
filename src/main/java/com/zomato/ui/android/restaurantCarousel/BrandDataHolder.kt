package com.zomato.ui.android.restaurantCarousel

import java.io.Serializable

/** The brand that a carousel's media belongs to; the carousel only tells whether one is set. */
class BrandDataHolder : Serializable
