/*
 * Hosts PaymentOptionsFragment under a fixed tag and builds it from the page type, payment method
 * request and retry flag in the launch intent. onCreate reuses any fragment already registered
 * under that tag, so after recreation the restored fragment is kept instead of a second one being
 * added. onActivityResult and onBackPressed look the fragment up by the same tag to forward
 * results and run its back action. Popups requested by the fragment are shown only while the
 * activity is neither finishing nor destroyed.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.content.Intent
import android.os.Bundle
import com.application.zomato.partner.dining.R
import com.zomato.commons.helpers.KeyboardHelper
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.clickActions.PaymentActionHandler
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.tokenisation.AlertBoxHelper

class PaymentsOptionsActivityV5 : BaseActivity(), PaymentOptionsFragment.PopupListener {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The observers start flows with activity.startActivityForResult using codes 10 and 11, so
        // those results arrive here and reach the fragment only through this explicit forward.
        super.onActivityResult(requestCode, resultCode, data)

        (supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as? PaymentOptionsFragment)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.payments_options_activity_v2)

        // A missing page type or payment method request stops onCreate with an exception before
        // any fragment is created.
        val initModelIntent =
            intent.extras?.getSerializable("page_option_page_type") as?
                    PaymentOptionsPageType
                ?: throw RuntimeException("[CRASH] SDK could not figure out the request is for select or manage")

        val paymentMethodRequest =
            intent.extras?.getSerializable("payment_method_request") as?
                    PaymentMethodRequest
                ?: throw RuntimeException("[CRASH] payment methods request not present")

        // This is false when extras exist without the key and null when the intent has no extras.
        // The value is passed to the init model unchanged.
        val isFromRetryFlow =
            intent.extras?.getBoolean("is_from_retry_flow")

        var fragment =
            supportFragmentManager.findFragmentByTag("PaymentOptionsFragment")
        // A new fragment is created only when none is registered under the tag; an existing one
        // keeps its own arguments.
        if (fragment !is PaymentOptionsFragment) {
            fragment = PaymentOptionsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(
                        "init_model",
                        PaymentOptionsInitModel(
                            initModelIntent,
                            paymentMethodRequest,
                            isFromRetryFlow = isFromRetryFlow
                        )
                    )
                }
            }
            (if (!isFinishing and !isDestroyed) this else null)
                ?.run {
                    // The keyboard is hidden before the fragment is added, so no open keyboard
                    // carries over onto the payment options page.
                    KeyboardHelper.hideKeyboardIfOpen(this)
                    supportFragmentManager.beginTransaction()
                        .apply {
                            add(
                                R.id.fragment_container, fragment,
                                "PaymentOptionsFragment"
                            )
                            commit()
                        }
                }
        }

    }

    /**
     * The popup is shown with cancelOnTouchOutside set to false, and it is skipped while the
     * activity is finishing or destroyed.
     */
    override fun onPopupRequested(popup: Popup?) {
        (if (!isFinishing and !isDestroyed) this else null)
            ?.let { AlertBoxHelper.show(supportFragmentManager, popup, cancelOnTouchOutside = false) }
    }

    /**
     * The fragment's back action, if present, runs with the fragment's context first. The default
     * back handling below always runs, with or without that action.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("PaymentOptionsFragment") as? PaymentOptionsFragment)?.let { fragment ->
            fragment.viewModel?.backActionData?.let { actionData ->
                fragment.context?.let { context ->
                    PaymentActionHandler.handleClickAction(context, actionData)
                }
            }
        }
        super.onBackPressed()
    }

}
