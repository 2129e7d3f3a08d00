package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/** One section of an editorial review; nothing reads its fields. */
class EditorialReviewSection : Serializable
