/*
 * Hosts the payment page in a WebView. It reads URLs, the track id and optional autofill data from
 * its arguments, loads the checkout URL, and reports page start, finish, error and response-URL
 * redirects to the host through PaymentWebviewCallback. When autofill data is present, it listens
 * for SMS Retriever broadcasts while resumed, and the user-consent screen opens only after the
 * page has reported an ACS page. The OTP from the consented message is then injected into the page
 * with JavaScript. AutofillHandler is exposed to the page as "Android" and carries the ACS and
 * success flags between page and fragment.
 */
package payments.zomato.paymentkit.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.application.zomato.partner.dining.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import android.util.Base64
import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import java.util.regex.Pattern

import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.AutofillData

class PaymentWebview : Fragment() {

    lateinit var webView: WebView
    private lateinit var activity :FragmentActivity
    private lateinit var view :View

    var checkoutUrl = ""
    var responseUrl = ""
    var trackId = ""
    var activateZoomedOutView = false
    /**
     * Non-null only when the arguments carried autofill data; the SMS receiver and the ACS check
     * both depend on it.
     */
    var autofillHandler: AutofillHandler? = null
    /**
     * Holds the last value returned by the host's redirect handler.
     */
    var urlHandled = false
    /**
     * Assigned in onAttach from the host, which must implement PaymentWebviewCallback.
     */
    lateinit var callback: PaymentWebviewCallback

    /**
     * Configures and loads the WebView once the host activity exists. The web view starts hidden
     * behind the progress view and is shown in onPageFinished. JavaScript is enabled because the
     * autofill scripts and both page bridges rely on it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity = getActivity()!!
        view = getView()!!

        val metrics = activity?.windowManager?.defaultDisplay?.width

        webView = view?.findViewById(R.id.renamedwebView)!!
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        webView.webViewClient = PaymentWebviewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.visibility = View.GONE
        view?.findViewById<View>(R.id.renamedprogress)?.visibility = View.VISIBLE

        val bundle = arguments
        bundle?.let {
            checkoutUrl = it.getString("checkout_url", "")
            responseUrl = it.getString("response_url", "")
            trackId = it.getString("track_id", "")
            activateZoomedOutView = it.getBoolean("activate_zoomed_out_view", false)
            if (bundle.containsKey("autofill_data")) {
                val autofillData: AutofillData? = bundle.getSerializable("autofill_data") as AutofillData?
                if (autofillData != null) {
                    ReviewsFeedUtils.trackEventWithValue("SDKBankPageAutofillDataReceived", trackId)
                    // The handler is registered under the name "Android", which is the object that
                    // the injected scripts call back into.
                    autofillHandler = AutofillHandler(trackId, autofillData, webView)
                    webView.addJavascriptInterface(autofillHandler!!, "Android")
                }
            }
            // The UPI bridge is added whether or not autofill data was given.
            webView.addJavascriptInterface(UpiIntentBridge(context, webView), "HTMLOUT")
            if (bundle.containsKey("title")) {
                bundle.getString("title", "")
            }
            // Zoomed-out mode uses a wide viewport and clears all cookies before loading; API 22
            // and later use CookieManager directly, while older versions go through
            // CookieSyncManager.
            if (activateZoomedOutView) {
                webView.settings.useWideViewPort = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    CookieManager.getInstance().removeAllCookies(null)
                    CookieManager.getInstance().flush()
                } else {
                    val cookieSyncMngr = CookieSyncManager.createInstance(activity)
                    cookieSyncMngr.startSync()
                    val cookieManager = CookieManager.getInstance()
                    cookieManager.removeAllCookie()
                    cookieManager.removeSessionCookie()
                    cookieSyncMngr.stopSync()
                    cookieSyncMngr.sync()
                }
            }
        }
        webView.loadUrl(checkoutUrl)
    }

    /**
     * Request code for the SMS user-consent activity started from smsReceiver.
     */
    private val smsConsentRequestCode = 1

    /**
     * On consent, the first match of otpRegex in the message is taken as the OTP, and every "XXX"
     * in autofillJS is replaced by it in double quotes. For example, regex \d{6}, the SMS "OTP
     * 123456 for txn" and the script fill(XXX) give fill("123456"). The script runs inside
     * try/catch, so the page reports success or failure back through
     * Android.wasAutofillSuccessful.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == smsConsentRequestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val msg = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                msg?.let {
                    ReviewsFeedUtils.trackEventWithParams("SDKBankPageAutofillSMSUserConsent", trackId, "given")
                    // Relies on autofillHandler being set, which holds for results of the consent
                    // screen because smsReceiver is registered only while the handler exists.
                    val autofillData = autofillHandler!!.autofillData
                    if (autofillData.otpRegex != null && autofillData.autofillJS != null) {
                        val otpPattern = Pattern.compile(autofillData.otpRegex!!)
                        val otpMatcher = otpPattern.matcher(msg)
                        // If the regex does not match, no script runs and no autofill result is
                        // reported.
                        if (otpMatcher.find()) {
                            val otp = otpMatcher.group(0)
                            val key = "XXX"
                            val value = String.format("\"%s\"", otp)
                            val jsWithOtp = autofillData.autofillJS!!.replace(key, value, false)
                            val jsCommand = "javascript:(function () {\n" +
                                    "                            try {\n" +
                                    "                                $jsWithOtp Android.wasAutofillSuccessful(true);\n" +
                                    "                            }\n" +
                                    "                            catch (err) {\n" +
                                    "                                Android.wasAutofillSuccessful(false); }\n" +
                                    "                            }) ()"
                            autofillHandler!!.webView.loadUrl(jsCommand)
                        }
                    }
                }
            } else {
                // Any result other than OK with data is tracked as denied.
                ReviewsFeedUtils.trackEventWithParams("SDKBankPageAutofillSMSUserConsent", trackId, "denied")
            }
        } else if (requestCode == 105) {
            // Tells the page's upiIntent object the result code of the returning activity.
            webView.loadUrl("javascript:window.upiIntent.intentAppClosed($resultCode);")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Attach the activity to a fragment. This is needed
     * to register the callbacks that the activity will
     * implement for interaction.
     */
    override fun onAttach(context: Context) {
        // Throwing here stops the lateinit callback from being read unassigned later in the
        // WebViewClient.
        super.onAttach(context)
        if (context is PaymentWebviewCallback) {
            callback = context
        } else {
            throw ClassCastException("$context must implement PaymentWebviewCallback")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.renamedzpayments_webview, container, false)
    }

    /**
     * Handles SMS Retriever broadcasts. On SUCCESS it starts the consent intent, and on TIMEOUT it
     * only tracks the event; any other status is ignored.
     */
    private val smsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (SmsRetriever.SMS_RETRIEVED_ACTION == action) {
                var status: Status? = null
                val extras = intent.extras
                if (extras != null) {
                    status = extras[SmsRetriever.EXTRA_STATUS] as Status?
                }
                when (status?.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get consent intent
                        val consentIntent = extras!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                        try {
                            ReviewsFeedUtils.trackEventWithValue("SDKBankPageAutofillSMSReceived", trackId)
                            // An SMS that arrives before the ACS page, or after a successful
                            // autofill, is tracked but not offered for consent.
                            if (autofillHandler!!.acsPageReached && !autofillHandler!!.autofillSuccessful) {
                                startActivityForResult(consentIntent, smsConsentRequestCode)
                            }
                        } catch (e: ActivityNotFoundException) {
                            ReviewsFeedUtils.trackEventWithValue("SDKBankPageAutofillConsentError", trackId)
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        ReviewsFeedUtils.trackEventWithValue("SDKBankPageAutofillSMSReceiveTimeout", trackId)
                    }
                }
            }
        }
    }

    /**
     * Uses the same condition as onResume, so the receiver is unregistered only when it was
     * registered; 0 is the Play services success result, and ?: 1 treats a missing activity as
     * unavailable.
     */
    override fun onPause() {
        if ((getActivity()?.applicationContext?.let { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) }
                ?: 1) == 0 && autofillHandler != null)
            activity.unregisterReceiver(smsReceiver)
        super.onPause()
    }

    /**
     * Each resume registers the receiver, guarded by the SMS Retriever send permission, and starts
     * a new retriever.
     */
    override fun onResume() {
        super.onResume()
        if ((getActivity()?.applicationContext?.let { GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(it) }
                ?: 1) == 0 && autofillHandler != null) {
            val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
            ContextCompat.registerReceiver(activity, smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
            val client = SmsRetriever.getClient(activity!!)
            // Starts SmsRetriever, which waits for one matching SMS message. The matching
            // SMS message is delivered via a broadcast with action SmsRetriever#SMS_RETRIEVED_ACTION.

            val task = client.startSmsRetriever()
        }
    }

    /**
     * Drives the fragment's views and host callbacks from WebView navigation events.
     */
    private inner class PaymentWebviewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // After each page load, the page evaluates isACSPageJS as the argument to
            // Android.isACSPage, so its result flows back into AutofillHandler.acsPageReached.
            autofillHandler?.let {
                val isACSPageJS = it.autofillData.isACSPageJS
                val jsCommand = "javascript:Android.isACSPage($isACSPageJS);"
                it.webView.loadUrl(jsCommand)
            }

            // The web view becomes visible only here, replacing the progress view.
            callback.onPageLoaded()
            this@PaymentWebview.view.findViewById<View>(R.id.renamedwebView).visibility = View.VISIBLE
            this@PaymentWebview.view.findViewById<View>(R.id.renamedprogress).visibility = View.GONE
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            callback.onPageStarted(url)
            // Only the progress view is shown; the web view keeps its current visibility.
            this@PaymentWebview.view.findViewById<View>(R.id.renamedprogress).visibility = View.VISIBLE
        }

        override fun onReceivedError(view: WebView, errorCode: Int,
            description: String, failingUrl: String) {
            // Both views are hidden, and the host decides how to recover.
            this@PaymentWebview.view.findViewById<View>(R.id.renamedwebView).visibility = View.GONE
            this@PaymentWebview.view.findViewById<View>(R.id.renamedprogress).visibility = View.GONE
            callback.onPageLoadError()
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            //intercepting url here
            if (url.startsWith(responseUrl)) {
                urlHandled = callback.handleRedirectUrl(url)
                if(urlHandled) return true
            }
            return false
        }

        /**
         * Answers basic-auth challenges only for hosts contained in the payments base URL when
         * credentials are configured; any other challenge gets the default handling.
         */
        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            val envData = PaymentsSdk.environmentData
            if (envData != null && envData.paymentsBaseUrl.contains(host!!) &&
                envData.paymentsBasicAuth != null) {
                // The basic auth is a five-character prefix and then base64 of "user:password".
                val creds = Regex(":").split(String(Base64.decode(envData.paymentsBasicAuth.substring(5).trim(), Base64.DEFAULT)), 2)
                // The split limit of 2 keeps any later colon in the password, e.g. "user:pa:ss"
                // gives "user" and "pa:ss".
                handler?.proceed(creds[0], creds[1])
            } else
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }
}
