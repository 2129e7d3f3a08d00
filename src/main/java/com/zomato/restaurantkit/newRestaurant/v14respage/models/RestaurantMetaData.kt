package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.zdatakit.userModals.UserRating
import java.io.Serializable

/**
 * What the restaurant page knows of the restaurant itself: its name, status, place, phone
 * numbers, rating, table categories and the header's subtitle. The JSON keys are guesses from
 * the field names.
 */
class RestaurantMetaData : Serializable {
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("status") var status: String? = null
    @Expose @SerializedName("location") var location: Location? = null
    @Expose @SerializedName("res_phone_numbers") var resPhoneNumbers: String? = null
    @Expose @SerializedName("rating") var rating: UserRating? = null
    @Expose @SerializedName("table_category_details") var tableCategoryDetails: TableCategoryDetails? = null
    @Expose @SerializedName("header_subtitle") var headerSubtitle: String? = null

    /** Where the restaurant is. */
    class Location : Serializable {
        @Expose @SerializedName("address") var address: String? = null
        @Expose @SerializedName("locality") var locality: String? = null
    }
}
