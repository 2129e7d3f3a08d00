/*
 * Receives callbacks from page JavaScript during bank-page OTP autofill and records two flags that
 * the host fragment reads: whether the page reported itself as an ACS page, and whether autofill
 * succeeded. Each positive ACS report and each autofill report also sends an analytics event
 * tagged with the track id.
 */
package payments.zomato.paymentkit.webview

import android.webkit.JavascriptInterface
import android.webkit.WebView

import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import payments.zomato.paymentkit.models.AutofillData

class AutofillHandler constructor(internal val trackId: String,
                                  internal val autofillData: AutofillData,
                                  internal val webView: WebView) {

    var acsPageReached = false
        private set

    var autofillSuccessful = false
        private set

    @JavascriptInterface
    fun isACSPage(reached: Boolean) {
        // Overwritten on every report, so a later false clears an earlier true.
        acsPageReached = reached

        if(reached)
            ReviewsFeedUtils.trackEventWithDefaults("SDKBankPageAutofillReachedACSPage", trackId)
    }

    @JavascriptInterface
    fun wasAutofillSuccessful(success: Boolean) {
        if (success) {
            autofillSuccessful = true
            ReviewsFeedUtils.trackEventWithDefaults("SDKBankPageAutofillSuccess", trackId)
        } else
            ReviewsFeedUtils.trackEventWithDefaults("SDKBankPageAutofillFailure", trackId)
    }

    companion object
}
