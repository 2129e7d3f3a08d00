/*
 * Starts the outside step a payment needs, and reports back to PaymentsActivity through activity
 * results. onChanged picks the flow by the page string fixed at construction, not by the emitted
 * value; the value is then cast to the type that flow needs. The paths are: open an in-app screen
 * through open, launch a UPI app or the Google Pay client in openPackageIntent, or hand off to
 * Paytm or the Amazon Pay SDK in invokeWalletFlow. Every request code comes from the activity or
 * from the package intent data. The one path that answers at once is a missing UPI app, which
 * calls finishWithRetryOrFailure.
 */
package payments.zomato.paymentkit.paymentszomato.view

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.Observer
import com.amazon.apay.hardened.external.AmazonPayManager
import com.amazon.apay.hardened.external.model.APayRequestContext
import com.application.zomato.partner.dining.R
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet
import com.zomato.android.zcommons.utils.ZcommonsUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils
import java.security.NoSuchAlgorithmException
import org.json.JSONArray
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentKitUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.linkpaytm.LinkWalletActivity
import payments.zomato.paymentkit.models.PackageIntentData
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.upicollect.view.VPAVerificationActivity
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.paymentkit.verification.view.BankTransferVerificationActivity
import payments.zomato.paymentkit.webview.PaymentWebviewActivity

/**
 * What PaymentsActivity does with the step its view model was seeded with ([page], the handle
 * the activity was opened with): it opens the screen, app or wallet flow that the step needs, for
 * a result under the request code the activity reads it by. The app's merged observers hold the
 * same cases.
 */
class PaymentsPageObserver(
    private val activity: PaymentsActivity,
    private val page: String,
) : Observer<Any?> {

    /**
     * Page strings not listed here do nothing.
     */
    override fun onChanged(value: Any?) {
        when (page) {
            "page_bank_transfer_polling" -> open(BankTransferVerificationActivity::class.java, activity.requestCodeCommModelB) {
                // A non-null cast: a null value or one of another type throws here.
                putExtra("init_model", value as BankVerificationIM)
            }
            "page_intent_app" -> openPackageIntent(value as PackageIntentData?)
            "page_otp_verification" -> open(LinkWalletActivity::class.java, activity.requestCodeVerificationBase) {
                // The value must be a non-null Bundle.
                putExtras(value as Bundle)
            }
            // The web view answers 999, 997 (with a message) or 998 (closed), as a retry does.
            "page_redirection" -> open(PaymentWebviewActivity::class.java, activity.requestCodeRetry) {
                (value as Bundle?)?.let { putExtras(it) }
            }
            // The bundle carries "init_model" and "polling_data", which the polling screen reads.
            "page_direct_polling" -> open(VPAVerificationActivity::class.java, activity.requestCodeUpiVerification) {
                putExtras(value as Bundle)
            }
            "page_intent_app_not_present" -> {
                // The UPI app the payment needs is not installed: the payment fails with the
                // page's message.
                val intent = Intent()
                // The message comes from the activity's own launch extra "page_data", not from the
                // value; a non-String extra gives null.
                intent.putExtra("message", activity.intent?.extras?.get("page_data") as? String)
                activity.finishWithRetryOrFailure(intent)
            }
            "page_wallet_invoke" -> invokeWalletFlow(value as WalletInvokeFlowData)
        }
    }

    /** Opens [screen] with the extras [extras] puts, for a result under [requestCode]. */
    private fun open(screen: Class<*>, requestCode: Int, extras: Intent.() -> Unit) {
        // The extras lambda runs with the new Intent as its receiver before the launch.
        activity.startActivityForResult(Intent(activity, screen).apply(extras), requestCode)
    }

    private fun openPackageIntent(packageIntentData: PackageIntentData?) {
        // Nothing launches once the activity is finishing or destroyed.
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Decides only whether the redirection is tracked at the end.
            var redirected: Boolean
            // Null data or an empty uri means no redirection.
            if (packageIntentData != null && !TextUtils.isEmpty(packageIntentData.uri)) {
                // The SDK path is taken only for that exact Google Pay package; any other package
                // name gives no redirection.
                if (packageIntentData.isPaymentThroughSdk) {
                    // Google Pay in-app SDK flow
                    if (TextUtils.isEmpty(packageIntentData.packageName) ||
                        packageIntentData.packageName != "com.google.android.apps.nbu.paisa.user"
                    ) {
                        redirected = false
                    } else {
                        val uri = packageIntentData.uri
                        val requestCode = packageIntentData.requestCode
                        val upiUri = Uri.parse(uri)
                        val payeeVpa = upiUri.getQueryParameter("pa")
                        val payeeName = upiUri.getQueryParameter("pn")
                        val merchantCode = upiUri.getQueryParameter("mc")
                        val transactionId = upiUri.getQueryParameter("tid")
                        val transactionReferenceId = upiUri.getQueryParameter("tr")
                        val transactionNote = upiUri.getQueryParameter("tn")
                        val amount = upiUri.getQueryParameter("am")
                        val currencyCode = upiUri.getQueryParameter("cu")
                        var requestJson: String?
                        try {
                            // Putting a null value into an org.json object leaves out that key, so
                            // missing query parameters are absent from the request.
                            val request = JSONObject()
                            request.put("apiVersion", 2)
                            request.put("apiVersionMinor", 0)
                            val transactionInfo = JSONObject()
                            transactionInfo.put("totalPriceStatus", "FINAL")
                            transactionInfo.put("totalPrice", amount)
                            transactionInfo.put("currencyCode", currencyCode)
                            transactionInfo.put("transactionNote", transactionNote)
                            request.put("transactionInfo", transactionInfo)
                            val upiMethod = JSONObject()
                            upiMethod.put("type", "UPI")
                            val upiParameters = JSONObject()
                            upiParameters.put("payeeVpa", payeeVpa)
                            upiParameters.put("payeeName", payeeName)
                            upiParameters.put("mcc", merchantCode)
                            upiParameters.put("transactionReferenceId", transactionReferenceId)
                            upiParameters.put("transactionId", transactionId)
                            upiMethod.put("parameters", upiParameters)
                            val tokenizationSpecification = JSONObject()
                            tokenizationSpecification.put("type", "DIRECT")
                            upiMethod.put("tokenizationSpecification", tokenizationSpecification)
                            val allowedPaymentMethods = JSONArray()
                            allowedPaymentMethods.put(upiMethod)
                            request.put("allowedPaymentMethods", allowedPaymentMethods)
                            requestJson = request.toString()
                        } catch (e: Exception) {
                            val paymentsTracker = PaymentsSdk.paymentsTracker
                            if (paymentsTracker != null) {
                                ZcommonsUtils.trackException(paymentsTracker, e, "returnJsonForGooglePaymentUri")
                            }
                            requestJson = null
                        }
                        try {
                            // Tracked before the load, whatever the load then does.
                            ReviewsFeedUtils.trackEventWithDefaults("SDKUpiGpayLoadSuccessful", uri)
                            // A null flag counts as false and uses Wallet's client.
                            if (PaymentsSdk.useInAppClient == true) {
                                val client = PaymentsSdk.paymentsClient
                                // With no client set, nothing loads, yet redirected still becomes
                                // true.
                                if (client != null) {
                                    client.loadPaymentData(activity, requestJson, requestCode)
                                }
                            } else {
                                val client = Wallet.getPaymentsClient()
                                if (client != null) {
                                    client.loadPaymentData(activity, requestJson, requestCode)
                                }
                            }
                            redirected = true
                        } catch (e: NoSuchAlgorithmException) {
                            val paymentsTracker = PaymentsSdk.paymentsTracker
                            if (paymentsTracker != null) {
                                ZcommonsUtils.trackException(paymentsTracker, e, "handleGooglePay")
                            }
                            redirected = false
                        }
                    }
                } else if (TextUtils.isEmpty(packageIntentData.uri)) {
                    redirected = false
                } else {
                    redirected = try {
                        // A VIEW intent on the uri, answered under the request code the data
                        // carries.
                        val intent = Intent("android.intent.action.VIEW", Uri.parse(packageIntentData.uri))
                        // The target app and the "data" payload are set only when a package name
                        // is given; without one, the system picks the handler.
                        if (!TextUtils.isEmpty(packageIntentData.packageName)) {
                            intent.setPackage(packageIntentData.packageName)
                            val payload = packageIntentData.payload
                            if (payload is String && !payload.isBlank()) {
                                intent.putExtra("data", payload)
                            }
                        }
                        activity.startActivityForResult(intent, packageIntentData.requestCode)
                        true
                    } catch (e: Exception) {
                        false
                    }
                }
            } else {
                redirected = false
            }
            // Only a redirection is tracked; a failed one returns without any callback here.
            if (redirected) {
                // The track id is read from the activity's own launch intent.
                val extras = activity.intent.extras
                ReviewsFeedUtils.trackEventWithDefaults(
                    "SDKUPIAppRedirectionSuccess",
                    extras?.getString("track_id"),
                    packageIntentData?.uri
                )
            }
        }
    }

    /**
     * Nothing happens once the activity is finishing or destroyed. Only paytm and amazon_pay are
     * handled, and any other wallet type does nothing. Both flows use the wallet invoke request
     * code, the one whose result the activity reads by the wallet type.
     */
    private fun invokeWalletFlow(walletInvokeFlowData: WalletInvokeFlowData) {
        // apply puts the activity's members in scope, so finish and startActivityForResult below
        // are the activity's.
        activity.apply {
            if (!isFinishing && !isDestroyed) {
                val requestCode = requestCodeWalletInvoke

                when (walletInvokeFlowData.walletType) {
                    "paytm" -> {
                        // The block runs only when getPaytmVersionName returns non-null. Otherwise the intent is
                        // null and the else branch below reports through onWalletInvokeFailed with no stack trace.
                        val intent: Intent? =
                            PaymentKitUtils.getPaytmVersionName(this)?.let { installedVersion ->
                                // Compares the installed Paytm version with 8.6.0 part by part
                                val comparison: Int
                                if (!TextUtils.isEmpty(installedVersion) && !TextUtils.isEmpty("8.6.0")) {
                                    // Splitting on dots with limit 0 drops trailing empty parts.
                                    val installedParts = Regex("\\.").split(installedVersion, 0)
                                    val minimumParts = Regex("\\.").split("8.6.0", 0)
                                    var index = 0
                                    // Skips the leading parts that match as text.
                                    while (index < installedParts.size && index < minimumParts.size &&
                                        installedParts[index].equals(minimumParts[index], ignoreCase = true)
                                    ) {
                                        index++
                                    }
                                    // The first differing part decides, compared as numbers.
                                    // "8.10.1" vs "8.6.0" stops at 10 vs 6 and gives 1. When one
                                    // list runs out first, the longer list wins: "8.6" vs "8.6.0"
                                    // gives -1.
                                    comparison =
                                        if (index < installedParts.size && index < minimumParts.size) {
                                            Integer.signum(
                                                Integer.valueOf(installedParts[index])
                                                    .compareTo(Integer.valueOf(minimumParts[index])),
                                            )
                                        } else {
                                            Integer.signum(installedParts.size - minimumParts.size)
                                        }
                                } else {
                                    // An empty version text counts as not older than 8.6.0.
                                    comparison = 1
                                }

                                // Versions below 8.6.0 get the order nested in a "bill" bundle and
                                // go to the splash activity; newer versions get flat extras and
                                // the recharge payment activity.
                                if (comparison < 0) {
                                    Intent().apply {
                                        val bundle = Bundle()
                                        // The amount is put only when present.
                                        walletInvokeFlowData.amount?.let {
                                            bundle.putDouble("nativeSdkForMerchantAmount", it.toDouble())
                                        }
                                        bundle.putString("orderid", walletInvokeFlowData.orderId)
                                        bundle.putString("txnToken", walletInvokeFlowData.txnToken)
                                        bundle.putString("mid", walletInvokeFlowData.mid)
                                        putExtra("paymentmode", 2)
                                        putExtra("bill", bundle)

                                        // The explicit component fixes both the app and the
                                        // activity that open.
                                        component =
                                            ComponentName(
                                                "net.one97.paytm",
                                                "net.one97.paytm.AJRJarvisSplash",
                                            )
                                    }
                                } else {
                                    Intent().apply {
                                        putExtra("paymentmode", 2)
                                        putExtra("enable_paytm_invoke", true)
                                        putExtra("paytm_invoke", true)
                                        putExtra("price", walletInvokeFlowData.price)
                                        putExtra("nativeSdkEnabled", true)
                                        putExtra("orderid", walletInvokeFlowData.orderId)
                                        putExtra("txnToken", walletInvokeFlowData.txnToken)
                                        putExtra("mid", walletInvokeFlowData.mid)

                                        component =
                                            ComponentName(
                                                "net.one97.paytm",
                                                "net.one97.paytm.AJRRechargePaymentActivity",
                                            )
                                    }
                                }
                            }

                        if (intent != null) {
                            // Both failure paths report through onWalletInvokeFailed. Only a launch that threw
                            // passes a stack trace string.
                            try {
                                startActivityForResult(
                                    intent,
                                    requestCode,
                                )
                            } catch (exception: Exception) {
                                onWalletInvokeFailed(
                                    walletInvokeFlowData,
                                    Log.getStackTraceString(exception),
                                )
                            }
                        } else {
                            onWalletInvokeFailed(walletInvokeFlowData, null)
                        }
                    }

                    "amazon_pay" -> {
                        // Starts the Amazon Pay SDK checkout when a pay url and a client id are available
                        var isAmazonPayCheckout = false
                        walletInvokeFlowData.payUrl
                            ?.takeIf { it.isNotEmpty() && !PaymentsSdk.amazonPayMerchantId.isNullOrEmpty() }
                            ?.let {
                                ReviewsFeedUtils.trackEventWithDefaults(
                                    "AmazonPaySDKPaymentFlowStarted",
                                    extra = "insufficient_balance",
                                )

                                // A non-empty merchant id was checked in takeIf above, as was the
                                // pay url.
                                val clientId = PaymentsSdk.amazonPayMerchantId!!
                                val builder = CustomTabsIntent.Builder()
                                // The custom tab slides in from the bottom and slides out to it,
                                // with a white toolbar.
                                builder.setToolbarColor(ResourceUtils.getColor(R.color.sushi_white))
                                builder.setStartAnimations(
                                    this,
                                    R.anim.slide_in_bottom_fast,
                                    R.anim.no_anim,
                                )
                                builder.setExitAnimations(this, R.anim.no_anim, R.anim.slide_out_bottom)
                                val apayRequestContext =
                                    APayRequestContext.create(
                                        this,
                                        clientId,
                                        builder.build(),
                                    )

                                // Set before the launch, so the failure branch below is skipped
                                // once a checkout was attempted.
                                isAmazonPayCheckout = true
                                startActivityForResult(
                                    AmazonPayManager.getChargeIntent(
                                        apayRequestContext,
                                        it,
                                    ),
                                    requestCode,
                                )
                            }

                        // Without a pay url or a merchant id, the failure is tracked and the
                        // activity finishes; no result is set here.
                        if (!isAmazonPayCheckout) {
                            ReviewsFeedUtils.trackEvent(
                                "SDKAmazonPayInvokeFlowIntentFailed",
                                walletInvokeFlowData.packageName,
                                walletInvokeFlowData.walletType,
                                walletInvokeFlowData.orderId,
                                null,
                            )
                            // Checked again before finishing.
                            if (!isFinishing && !isDestroyed) finish()
                        }
                    }
                }
            }
        }
    }
}
