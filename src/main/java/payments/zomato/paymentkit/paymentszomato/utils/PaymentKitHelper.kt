/*
 * PaymentKitHelper connects a host app to the payments SDK. Its constructor initializes
 * PaymentsSdk (skipped for RECHARGE) and sends a config call whose response fills shared
 * PaymentsSdk fields: the GPay client and its flag, the low-SRT config, configInteger,
 * configBoolean, debugMode and the Amazon Pay merchant ID. createPaymentOptionsIntent reads
 * configBoolean to pick the options screen, so its choice depends on whether that response has
 * already arrived. Both public methods call initSdk again before doing their work.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import okhttp3.FormBody
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsTracker
import payments.zomato.paymentkit.common.TokenFetcher
import payments.zomato.paymentkit.models.EnvironmentData
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.models.initializesdk.InitResponse
import payments.zomato.paymentkit.network.APICallback
import payments.zomato.paymentkit.network.ApiResponse2
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.ui.PaymentsOptionsActivityV5
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import retrofit2.Call
import retrofit2.Response

class PaymentKitHelper(
    val context: Context,
    val serviceType: String,
    val countryId: String,
    private val accessToken: String,
    private val accessTokenFetcher: TokenFetcher,
    private val paymentsTracker: PaymentsTracker? = null,
    private val environmentData: EnvironmentData? = null,
    isSdkNew: Boolean = false,
    private val companyId: String,
    private val extraId: String? = null
) {

    companion object

    /**
     * initSdk runs first on each call, then HandlerRegistry reads the instrument from the result
     * Intent.
     */
    fun parsePaymentInstrument(data: Intent): PaymentInstrument {
        initSdk()
        return HandlerRegistry.getPaymentInstrument(data)
    }

    /**
     * This property must stay declared above the init block, because Kotlin runs property
     * initializers and init blocks in source order, and the init block and callback read
     * appContext.
     */
    private val appContext = context.applicationContext

    fun initSdk() {

        // This may run several times per instance, from the constructor, parsePaymentInstrument
        // and createPaymentOptionsIntent. Each time it passes the same stored values, with extraId
        // sent as branchId.
        when (serviceType) {
            // The SDK is not initialized for recharge flows
            "RECHARGE" -> {

            }
            else -> {
                PaymentsSdk.initialize(
                    tokenFetcher = accessTokenFetcher,
                    countryId = countryId,
                    accessToken = accessToken,
                    serviceType = serviceType,
                    tracker = paymentsTracker,
                    data = environmentData,
                    context = appContext,
                    companyId = companyId,
                    branchId = extraId
                )
            }
        }
    }

    fun createPaymentOptionsIntent(
        context: Context?,
        paymentMethodRequest: PaymentMethodRequest?
    ): Intent {

        initSdk()
        // A null context, or one that AtomicViewUtils cannot resolve to an Activity, throws a
        // RuntimeException instead of returning an Intent.
        val activity: Activity = AtomicViewUtils.getActivity(context) ?: throw RuntimeException("[CRASH] Activity context not provided")

        ReviewsFeedUtils.trackEventWithDefaults("SDKSelectPaymentOptionsTapped")

        // Only a true value opens PaymentsOptionsActivityV5. Null, meaning no config response has
        // set it yet, or false opens PaymentOptionsActivity.
        val intent = if (PaymentsSdk.configBoolean == true) {
            Intent(activity, PaymentsOptionsActivityV5::class.java)
        } else {
            Intent(activity, PaymentOptionsActivity::class.java)
        }
        intent.putExtra("page_option_page_type", PaymentOptionsPageType.SELECT)

        intent.putExtra("payment_method_request", paymentMethodRequest)

        return intent
    }

    init {
        val apiCallback = object : APICallback<ApiResponse2<InitResponse>>() {
            override fun onResponseImpl(
                call: Call<ApiResponse2<InitResponse>>?,
                response: Response<ApiResponse2<InitResponse>>?
            ) {
                // A missing response, body or data goes to onFailureImpl. Only the failure event
                // is tracked, and no PaymentsSdk field changes.
                val resp = response?.body()?.data ?: return onFailureImpl(call, null)
                ReviewsFeedUtils.trackEventWithDefaults("SDKInitCallSuccess")

                // When the flag is null, both the client and useInAppClient are left as they are.
                // When it is true, the client is created only if none exists. When it is false,
                // useInAppClient becomes false but an existing client is kept.
                resp.shouldUseGpayIsReadyToPay?.let { useInApp ->
                    if (PaymentsSdk.paymentsClient == null && useInApp) {
                        //getting instance of the client only once.
                        PaymentsSdk.paymentsClient = Wallet.getPaymentsClient()
                    }
                    PaymentsSdk.useInAppClient = useInApp
                }

                appContext.applicationContext.let { appContext ->
                    val config = resp.gpaySdkConfigurationString
                    // An empty config and one that Gson cannot parse both log the same
                    // json_invalid failure event. A valid config reaches isReadyToPay only when
                    // useInAppClient is true and a client exists; otherwise nothing happens.
                    if (!TextUtils.isEmpty(config)) {
                        val isValidJson = try {
                            JsonParser.parseString(config)
                            true
                        } catch (e: JsonParseException) {
                            false
                        }
                        if (isValidJson) {
                            if (PaymentsSdk.useInAppClient == true) {
                                PaymentsSdk.paymentsClient?.let {
                                    // Exceptions thrown by isReadyToPay are caught. They are
                                    // reported to the tracker, if one is set, and logged as a
                                    // failure event, so they never escape the callback.
                                    try {
                                        it.isReadyToPay(appContext, config).addOnCompleteListener {  }
                                    } catch (e: Exception) {
                                        PaymentsSdk.paymentsTracker?.let {
                                            ZcommonsUtils.trackException(it, e, "init_google_pay_sdk")
                                        }
                                        ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayHealthCheckStatusFailed", "$e")
                                    }
                                }
                            }
                        } else {
                            ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayHealthCheckStatusFailed", "json_invalid",
                                config
                            )
                        }
                    } else {
                        ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayHealthCheckStatusFailed", "json_invalid",
                            config
                        )
                    }
                }

                resp.lowSrtConfig?.also {
                    // The first non-null value is kept, and later responses never replace it.
                    if (PaymentsSdk.lowSrtConfig == null) PaymentsSdk.lowSrtConfig = it
                }

                // This is assigned on every successful response, even without a value, unlike the
                // neighbouring fields, which change only when present.
                PaymentsSdk.configInteger = resp.firestoreTtlInDays

                resp.enablePaymentsPageV5?.let {
                    PaymentsSdk.configBoolean = it
                }

                resp.newRetryPaymentsPageFlow?.let {
                    PaymentsSdk.debugMode = it
                }

                resp.amazonPayMerchantId?.let { PaymentsSdk.amazonPayMerchantId = it }
            }


            override fun onFailureImpl(call: Call<ApiResponse2<InitResponse>>?, t: Throwable?) {
                ReviewsFeedUtils.trackEventWithDefaults("SDKInitCallFailure")
            }

        }

        // initSdk runs before PaymentsSdk.paymentMethodsRepository is read. For RECHARGE it does
        // nothing, so the repository is whatever PaymentsSdk already holds.
        initSdk()

        // isSdkNew chooses between the configureSDK and initSDK endpoints. Both post the app's
        // package name as app_id and share apiCallback. If the repository is null, no request is
        // made and no event is tracked.
        if (isSdkNew) {
            PaymentsSdk.paymentMethodsRepository?.configureSDK(
                FormBody.Builder().apply {
                    add("app_id", appContext.packageName)
                }.build()
            )?.enqueue(apiCallback)
        } else {
            PaymentsSdk.paymentMethodsRepository?.initSDK(
                FormBody.Builder().apply {
                    add("app_id", appContext.packageName)
                }.build()
            )?.enqueue(apiCallback)
        }
    }

}
