package payments.zomato.paymentkit.common

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.gson.JsonObject
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.NetworkTagConfig
import com.zomato.commons.network.NetworkTagInitializer
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.CardApiService
import payments.zomato.paymentkit.models.EnvironmentData
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * What the payments kit was started with: the host's service type and the config version that the
 * payments config sets; both go along with every event the kit tracks.
 */
object PaymentsSdk {
    @JvmStatic
    var globalServiceType: String? = null

    @JvmStatic
    var globalCountryId: String? = null

    @JvmStatic
    var configInteger: Int? = null

    /** The host's tracker; with none set, the kit's events are dropped. */
    @JvmStatic
    var paymentsTracker: PaymentsTracker? = null

    /** Whether the newer retry flow is on (the payments config's new retry page flag). */
    @JvmStatic
    var debugMode: Boolean? = null

    /**
     * The payments server's calls, made by [initialize] for the server its environment data names;
     * while it is null (no server given) no call goes out.
     */
    @JvmStatic
    var paymentMethodsRepository: PaymentMethodsApi? = null

    /**
     * The card vault's calls (tokenise a card, recache its CVV), made by [initialize] for the vault
     * its environment data names; null while none is given.
     */
    @JvmStatic
    var winecellarService: CardApiService? = null

    /** The wallet's calls, made by [initialize] with [paymentMethodsRepository]. */
    @JvmStatic
    var walletFetcher: payments.zomato.wallet.dashboard.domainComponents.WalletFetcher? = null

    @JvmStatic
    var globalCompanyId: String? = null

    @JvmStatic
    var globalAccessToken: String? = null

    @JvmStatic
    var globalAccessTokenFetcher: TokenFetcher? = null

    @JvmStatic
    var environmentData: EnvironmentData? = null

    @JvmStatic
    var amazonPayMerchantId: String? = null

    @JvmStatic
    var shouldUseGpayIsReadyToPay: Boolean = false

    /** Google Pay's in-app client, taken once an init response asks for it. */
    @JvmStatic
    var paymentsClient: PaymentsClient? = null

    @JvmStatic
    var useInAppClient: Boolean? = null

    /** Whether Google Pay said it can pay (null: not asked yet). */
    @JvmStatic
    var isGooglePayReady: Boolean? = null

    @JvmStatic
    var lowSrtConfig: JsonObject? = null

    /** Whether the payment options page v5 is on (the init response's flag). */
    @JvmStatic
    var configBoolean: Boolean? = null

    /** The retry page type the last retry answer gave. */
    @JvmStatic
    var sessionId: String? = null

    /**
     * Sets the kit up for a host: who pays (country, company, service type, token and its
     * fetcher), where its events go, and the server it calls. Environment data and a merchant id
     * that are not given keep what an earlier set-up or init response gave. [branchId] is taken
     * but no part of the kit reads it.
     */
    @JvmStatic
    fun initialize(
        tokenFetcher: TokenFetcher,
        countryId: String,
        accessToken: String,
        serviceType: String,
        tracker: PaymentsTracker?,
        data: EnvironmentData?,
        context: Context?,
        companyId: String,
        branchId: String? = null,
        amazonPayMerchantId: String? = null,
        shouldUseGpayIsReadyToPay: Boolean = false,
    ) {
        globalAccessTokenFetcher = tokenFetcher
        globalCountryId = countryId
        globalAccessToken = accessToken
        globalServiceType = serviceType
        globalCompanyId = companyId
        paymentsTracker = tracker
        this.shouldUseGpayIsReadyToPay = shouldUseGpayIsReadyToPay
        amazonPayMerchantId?.let { this.amazonPayMerchantId = it }
        data?.let { environmentData = it }
        environmentData?.let {
            // The screens take their answers on the main thread (as Retrofit hands them on a device).
            val mainThread = Handler(Looper.getMainLooper())
            // The wallet's calls are suspending: Retrofit resumes them past the callback executor.
            val paymentsServer = Retrofit.Builder()
                .baseUrl(it.paymentsBaseUrl)
                .callbackExecutor { task -> mainThread.post(task) }
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            paymentMethodsRepository = paymentsServer.create(PaymentMethodsApi::class.java)
            walletFetcher = paymentsServer.create(payments.zomato.wallet.dashboard.domainComponents.WalletFetcher::class.java)
            // The kit's screens that build their calls on the network kit use the "payments_network"
            // tag: the host's network settings (its config holder's) with the payments server's url.
            val hostConfig = com.zomato.reviewsFeed.utils.NetworkPreferencesHolder.preferences
            val communicator = NetworkConfigHolder.communicator
            if (hostConfig != null && communicator != null) {
                NetworkTagInitializer.initializeTag(communicator, NetworkTagConfig(hostConfig).apply { label = it.paymentsBaseUrl; url = it.paymentsBaseUrl }, "payments_network")
            }
            winecellarService = it.winecellarBaseUrl?.let { url ->
                Retrofit.Builder()
                    .baseUrl(url)
                    .callbackExecutor { task -> mainThread.post(task) }
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(CardApiService::class.java)
            }
        }
    }

    /** The device's id (Android's per-app-signer id). */
    @JvmStatic
    fun getDeviceUid(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
