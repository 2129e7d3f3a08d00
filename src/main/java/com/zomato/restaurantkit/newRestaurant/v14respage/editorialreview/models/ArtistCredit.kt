package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/** The credits of an editorial review (who wrote it, who shot it); nothing reads its fields. */
class ArtistCredit : Serializable
