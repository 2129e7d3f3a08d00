package com.zomato.dining.zomatoPayV3.network

import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse

/**
 * The pay cart's page: fetches it with the given form values and keeps the last answer, whose
 * postback params and config the pay call sends back.
 */
interface CartRepository {
    suspend fun fetchCart(params: HashMap<String, String>): Resource<ZomatoPayV3CartPageResponse>
    fun getCartResponse(): ZomatoPayV3CartPageResponse?
    fun getPostbackParams(): String?
    fun getCurrentConfig(): String?
    fun getQueryParams(): HashMap<String, String>?

    /** Form values of the shown animation, sent with the next fetches. */
    fun setAnimationParams(params: HashMap<String, String>)

    /** The restaurant the cart was opened for. */
    fun resId(): Int?
}
