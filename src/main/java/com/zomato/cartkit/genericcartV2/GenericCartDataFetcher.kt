package com.zomato.cartkit.genericcartV2

/**
 * The generic cart's payment calls on its page's server: placing the cart's order and asking its
 * payment's status. [initModel] is what the cart was opened with: its id and the params each status
 * poll sends.
 */
class GenericCartDataFetcher(private val api: GenericCartApi, val initModel: InitModel?) {

    class InitModel(val cartId: String?, val map: HashMap<String, String>? = null)

    suspend fun placeOrder(params: HashMap<String, Any?>): GenericCartPlaceOrderResponse = api.placeOrder(PLACE_ORDER, params)

    suspend fun fetchPaymentStatusBody(params: HashMap<String, Any>): GenericCartPaymentStatusResponse =
        api.fetchPaymentStatus(PAYMENT_STATUS, HashMap(params))

    companion object {
        const val PLACE_ORDER = "cart/generic_cart/place_order"
        const val PAYMENT_STATUS = "cart/generic_cart/payment_status"
    }
}
