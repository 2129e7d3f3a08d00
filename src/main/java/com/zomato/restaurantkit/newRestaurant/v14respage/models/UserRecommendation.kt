/*
 * A Gson-parsed recommendation with a numeric state, a title and a subtitle; it is Serializable,
 * so it can go through Java serialization.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserRecommendation : Serializable {
    @Expose
    @SerializedName("state")
    var state: Int = 0

    @Expose
    @SerializedName("title")
    var title: String = ""

    @Expose
    @SerializedName("subtitle")
    var subtitle: String = ""
}
