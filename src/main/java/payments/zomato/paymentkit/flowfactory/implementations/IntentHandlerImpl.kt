/*
 * Decides which page PaymentsActivity shows for an app-intent payment. It validates the target
 * package and URI, then checks through PackageManager whether that package is installed. If it is,
 * the app-launch page is chosen; otherwise the app-not-present page is. Both branches then get the
 * same back-button dialog and premium-checkout extras.
 */
package payments.zomato.paymentkit.flowfactory.implementations

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils

import com.zomato.reviewsFeed.utils.ReviewsFeedUtils

import payments.zomato.paymentkit.flowfactory.interfaces.PaymentInformationIntentFactory
import payments.zomato.paymentkit.models.Response.MakePaymentTransaction
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity

class IntentHandlerImpl : PaymentInformationIntentFactory {
    override fun buildPaymentInformationIntent(
        context: Context,
        transaction: MakePaymentTransaction,
        paymentRequest: PaymentRequest,
    ): Intent {
        val intentData = transaction.intent
        // TextUtils.isEmpty treats null and "" alike, so a blank package name or URI fails the
        // same way as missing intent data.
        if (intentData == null || TextUtils.isEmpty(intentData.packageName) || TextUtils.isEmpty(intentData.uri)) {
            throw RuntimeException("[CRASH] intent app opening data not sent")
        }
        val packageName = intentData.packageName
        // getPackageInfo throws NameNotFoundException when the package is not installed; that
        // exception is turned into false rather than propagated.
        val isApplicationInstalled =
            try {
                context.applicationContext.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        val intent: Intent
        if (isApplicationInstalled) {
            // APP EXISTS
            intent = Intent(context, PaymentsActivity::class.java)
            intent.putExtra("handle", "page_intent_app")
            intent.putExtra("page_data", intentData)
            intent.putExtra("track_id", transaction.trackId)
            intent.putExtra("flow_type", transaction.flowType)
        } else {
            // APP DOES NOT EXIST
            ReviewsFeedUtils.trackEventWithDefaults(
                eName = "SDKUpiAppNotFound",
                category = intentData.packageName,
            )
            intent = Intent(context, PaymentsActivity::class.java)
            intent.putExtra(
                "handle",
                "page_intent_app_not_present",
            )
            intent.putExtra(
                "page_data",
                intentData.packageName + "app not present",
            )
        }
        intent.putExtra(
            "back_button_dialog",
            transaction.backButtonDialogData,
        )
        intent.putExtra(
            "is_premium_checkout",
            paymentRequest.isPremiumCheckout,
        )
        return intent
    }
}
