package payments.zomato.wallet.dashboard.domainComponents

import payments.zomato.wallet.ZWalletApiRequestData
import payments.zomato.wallet.dashboard.ZWalletDashboardPageData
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
}
