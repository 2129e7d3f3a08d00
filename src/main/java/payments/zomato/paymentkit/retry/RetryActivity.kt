/*
 * Hosts the retry sheet in a transparent activity. On first creation it reads the "page_data"
 * bundle from the launching intent and shows one of two sheets, chosen by PaymentsSdk.debugMode:
 * the V2 bottom sheet, given a RetryV2InitModel built field by field from that bundle, or the
 * older RetryFragment, given the bundle unchanged. Each sheet is shown under the same tag that
 * onActivityResult looks it up by, so results reach whichever sheet is on screen.
 */
package payments.zomato.paymentkit.retry

import android.content.Intent
import android.os.Bundle
import payments.zomato.paymentkit.base.BaseTransparentActivity
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.retryv2.data.RetryV2InitModel
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment

class RetryActivity : BaseTransparentActivity() {

    /**
     * Tries the V2 tag first and falls back to RetryFragment only when no V2 sheet is attached; if
     * neither is attached, the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val retryFragment: RetryV2BottomSheetFragment? =
            supportFragmentManager.findFragmentByTag("RetryV2BottomSheetFragment") as? RetryV2BottomSheetFragment
        if (retryFragment != null) {
            retryFragment.onActivityResult(requestCode, resultCode, data)
        } else {
            (supportFragmentManager.findFragmentByTag("retry_fragment") as? RetryFragment)
                ?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launching intent must carry a "page_data" Bundle; the non-null cast throws when it
        // is missing.
        val pageData = intent.extras?.get("page_data") as Bundle
        // On recreation the fragment manager restores the sheet already shown, so showing one
        // again would stack a second sheet.
        if (savedInstanceState == null) {
            // A null debugMode counts as false and picks RetryFragment.
            if (PaymentsSdk.debugMode == true) {
                RetryV2BottomSheetFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(
                            "init_model",
                            RetryV2InitModel(
                                paymentMethodRequest = pageData.getSerializable("payment_method_request") as? PaymentMethodRequest,
                                paymentInstrument = pageData.getSerializable("payment_instrument") as? PaymentInstrument,
                                message = pageData.getString("message"),
                                trackId = pageData.getString("track_id"),
                                flowType = pageData.getString("flow_type"),
                                orderId = pageData.getString("order_id"),
                                isFallbackPaymentMethod = pageData.getBoolean("is_fallback_payment_method")
                            )
                        )
                    }
                }.show(supportFragmentManager, "RetryV2BottomSheetFragment")
            } else {
                RetryFragment().apply {
                    arguments = Bundle().apply {
                        putBundle("page_data", pageData)
                    }
                }.show(supportFragmentManager, "retry_fragment")
            }
        }
    }
}
