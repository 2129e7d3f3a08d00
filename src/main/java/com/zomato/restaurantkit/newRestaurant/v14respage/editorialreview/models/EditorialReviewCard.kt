package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/** The card that shows an editorial review in a list; nothing reads its fields. */
class EditorialReviewCard : Serializable
