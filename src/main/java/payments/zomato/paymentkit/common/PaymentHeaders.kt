package payments.zomato.paymentkit.common

import android.content.Context
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import payments.zomato.paymentkit.paymentszomato.utils.GpayJsonBuilder

class PaymentHeaders {
    companion object {
        fun buildHeaders(context: Context): Map<String, String> {
            // Get the UPI apps that handle the uri "upi://pay"
            val upiApps = PaymentUtils.joinWithComma(PaymentUtils.findPackagesForUri(context, "upi://pay"))

            // Tracks the same string that is sent below as the UPI apps header.
            ReviewsFeedUtils.trackEventWithValue("SDKUPIApps", upiApps)

            val apps = PaymentUtils.getAvailableUpiApps(context)

            // Reads AddCardPresenter.sdkAppsFlag at call time, so each build carries the flag's
            // current value.
            val sdkAppsFlag = GpayJsonBuilder.buildGpayStateJson(PaymentsSdk.isGooglePayReady)

            return mapOf(
                "X-PAYMENTS-UPI-APPS" to upiApps, // For Pay UPI Apps
                "X-PAYMENTS-APPS" to apps, // For Pay Common Apps
                "X-PAYMENTS-UPI-SDK-APPS" to sdkAppsFlag // For UPI SDK Apps
            )
        }
    }
}
