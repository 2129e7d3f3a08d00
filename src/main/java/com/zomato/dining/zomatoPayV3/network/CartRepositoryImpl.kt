package com.zomato.dining.zomatoPayV3.network

import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel
import kotlinx.coroutines.CancellationException

/**
 * The pay cart's page from the cart's fetcher: each fetch carries the restaurant and the amount
 * the page was opened with, the shown animation's form values and the given ones (a typed amount
 * goes under "amount").
 */
class CartRepositoryImpl(private val fetcher: ZomatoPayV2Fetcher, private val initModel: ZomatoPayV3InitModel?) : CartRepository {
    private val queryParams = HashMap<String, String>().apply {
        initModel?.let { put("res_id", it.resId.toString()) }
        initModel?.amount?.let { put("amount", it) }
    }
    private val animationParams = HashMap<String, String>()
    private var response: ZomatoPayV3CartPageResponse? = null

    override suspend fun fetchCart(params: HashMap<String, String>): Resource<ZomatoPayV3CartPageResponse> = try {
        val form = HashMap(queryParams).apply { putAll(animationParams); putAll(params) }
        params["amount"]?.let { queryParams["amount"] = it }
        val page = fetcher.postFormWithHeaders(form) as ZomatoPayV3CartPageResponse
        response = page
        Resource.success(page)
    } catch (e: CancellationException) {
        // A newer fetch took this one's place: it ends here, not as a failed page.
        throw e
    } catch (e: Exception) {
        Resource.error(e.message)
    }

    override fun getCartResponse() = response

    override fun getPostbackParams() = response?.postbackParams

    override fun getCurrentConfig() = response?.currentConfig

    override fun getQueryParams() = queryParams

    override fun setAnimationParams(params: HashMap<String, String>) {
        animationParams.clear()
        animationParams.putAll(params)
    }

    override fun resId() = initModel?.resId
}
