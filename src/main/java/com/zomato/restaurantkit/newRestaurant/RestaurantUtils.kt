package com.zomato.restaurantkit.newRestaurant

import okhttp3.FormBody

/** Helpers of the restaurant page's calls. */
object RestaurantUtils {
    /** A form body builder holding the params that have a value; callers add their own after. */
    @JvmStatic
    fun getFormBodyBuilder(params: Map<String, String?>?): FormBody.Builder =
        FormBody.Builder().apply { params?.forEach { (key, value) -> value?.let { add(key, it) } } }
}
