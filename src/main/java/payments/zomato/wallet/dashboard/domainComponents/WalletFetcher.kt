package payments.zomato.wallet.dashboard.domainComponents

import payments.zomato.wallet.ZWalletApiRequestData
import payments.zomato.wallet.ZWalletCartPageData
import payments.zomato.wallet.ZWalletCartPaymentStatusResponse
import payments.zomato.wallet.ZWalletCartPlaceOrderResponse
import payments.zomato.wallet.dashboard.ZWalletDashboardPageData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The wallet's calls to the payments server (made by PaymentsSdk.initialize for the server its
 * environment data names).
 */
interface WalletFetcher {

    /** The wallet's dashboard page: its header (the wallet and its balance) for the payer. */
    @POST("wallet/dashboard")
    suspend fun fetchDashboard(@Body requestData: ZWalletApiRequestData): ZWalletDashboardPageData

    /** The add-money cart for the amount asked: its header, its amount line and its checkout's text. */
    @POST("wallet/cart")
    suspend fun fetchCart(@Body requestData: ZWalletApiRequestData): ZWalletCartPageData

    /** The wallet cart's order (its amount and the method it is paid with). */
    @POST("wallet/cart/place_order")
    suspend fun placeOrder(@Body params: HashMap<String, String>): Response<ZWalletCartPlaceOrderResponse>

    /** The status of the wallet cart order's payment. */
    @POST("wallet/cart/payment_status")
    suspend fun getPaymentStatus(@Body params: HashMap<String, String>): Response<ZWalletCartPaymentStatusResponse>
}
