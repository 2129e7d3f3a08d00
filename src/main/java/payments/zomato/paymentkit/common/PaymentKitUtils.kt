package payments.zomato.paymentkit.common

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.HashMap
import payments.zomato.paymentkit.models.EnvironmentData

/**
 * The kit's small helpers that its handlers, flows and screens share: the request params they
 * build, the amounts they read from the request's decimal texts, and the installed wallet app's
 * version.
 */
object PaymentKitUtils {

    /** Puts [value] under [key]; a null value leaves the key out of the request. */
    @JvmStatic
    fun addParam(key: String, value: String?, params: HashMap<String, String>) {
        if (value != null) params[key] = value
    }

    /** An amount text as a number; no text, or text that is no number, counts as 0. */
    @JvmStatic
    fun parseAmount(amount: String?): Float = amount?.trim()?.toFloatOrNull() ?: 0f

    /**
     * Sets the kit up again from the state [savePaymentState] kept, after the process was
     * recreated. A screen opened with the kit not set up and nothing saved is finished (the rest
     * still runs).
     */
    @JvmStatic
    fun restorePaymentState(bundle: Bundle?, context: Context?, activityReference: WeakReference<Activity>) {
        if (PaymentsSdk.globalCountryId == null && bundle == null) {
            activityReference.get()?.finish()
        }
        if (bundle != null) {
            // A missing country, company, token, service type or token fetcher makes its cast
            // throw; the tracker and environment data may be null.
            PaymentsSdk.initialize(
                bundle.getSerializable("token_fetcher_impl") as TokenFetcher,
                bundle.getSerializable("country_id") as String,
                bundle.getSerializable("access_token") as String,
                bundle.getSerializable("service_type") as String,
                bundle.getSerializable("tracker_impl") as? PaymentsTracker,
                bundle.getSerializable("environment_data") as? EnvironmentData,
                context,
                bundle.getSerializable("company_id") as String,
                amazonPayMerchantId = bundle.getString("amazon_pay_merchant_id"),
                shouldUseGpayIsReadyToPay = bundle.getBoolean("should_use_gpay_is_ready_to_pay"),
            )
        }
    }

    /**
     * Keeps what the kit was set up with in a screen's saved state. The country, company, token,
     * service type and token fetcher must be set (else UninitializedPropertyAccessException, with
     * the entries written before it kept).
     */
    @JvmStatic
    fun savePaymentState(outState: Bundle) {
        outState.putString("country_id", PaymentsSdk.globalCountryId ?: throw uninitialized("globalCountryId"))
        outState.putString("company_id", PaymentsSdk.globalCompanyId ?: throw uninitialized("globalCompanyId"))
        outState.putString("access_token", PaymentsSdk.globalAccessToken ?: throw uninitialized("globalAccessToken"))
        outState.putString("service_type", PaymentsSdk.globalServiceType ?: throw uninitialized("globalServiceType"))
        outState.putString("amazon_pay_merchant_id", PaymentsSdk.amazonPayMerchantId)
        outState.putSerializable("tracker_impl", PaymentsSdk.paymentsTracker)
        outState.putSerializable("token_fetcher_impl", PaymentsSdk.globalAccessTokenFetcher ?: throw uninitialized("globalAccessTokenFetcher"))
        outState.putSerializable("environment_data", PaymentsSdk.environmentData)
        outState.putSerializable("should_use_gpay_is_ready_to_pay", PaymentsSdk.shouldUseGpayIsReadyToPay)
    }

    private fun uninitialized(name: String) =
        UninitializedPropertyAccessException("lateinit property $name has not been initialized")

    /**
     * The installed Paytm app's version name. Any failure, such as the app not being installed,
     * yields null; versionName itself may also be null.
     */
    @JvmStatic
    fun getPaytmVersionName(context: Context): String? = try {
        context.packageManager.getPackageInfo("net.one97.paytm", PackageManager.GET_ACTIVITIES).versionName
    } catch (e: Exception) {
        null
    }
}
