package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/** The header of an editorial review; nothing reads its fields. */
class EditorialReviewHeader : Serializable
