/*
 * Handles three fragment streams selected by kind: navigation header setup, launching the payment
 * flow after a make-payment response, and showing an alert dialog. Header setup wires the back
 * button to the activity's back press and renders the header title through ZTextData. The payment
 * branch builds a PaymentRequest from the SDK-wide service type and country id plus the pair's
 * string. FlowIntentResolver then picks the intent, which is started with request code 11. The
 * launch and dialog branches do nothing unless the fragment is attached and its activity is
 * neither finishing nor destroyed.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import androidx.lifecycle.Observer
import com.application.zomato.partner.dining.R
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.DialogUtils
import com.zomato.ui.atomiclib.utils.setTextData
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.flowfactory.helper.FlowIntentResolver
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

// kind selects which of the fragment's streams this observer handles
class PaymentOptionsResultObserver(
    val fragment: PaymentOptionsFragment,
    val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as PaymentsNavigationHeaderData?
                fragment.backButton?.setOnClickListener {
                    fragment.activity?.onBackPressed()
                }
                fragment.pageTitle?.let {
                    // Only the title text varies with the emission. A null header still builds
                    // text data, with a null title. The other arguments, including the sushi_black
                    // color, are fixed and passed by position.
                    ZTextData.create(
                        34,
                        data?.titleData,
                        null,
                        null,
                        null,
                        null,
                        null,
                        0,
                        R.color.sushi_black,
                        null,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0,
                        0,
                        0,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null
                    ).let { textData ->
                        it.setTextData(textData)
                    }
                }
            }
            1 -> {
                // The pair's string goes into the PaymentRequest next to the global service type
                // and country id. If the second value is not a MakePaymentResponse, the branch
                // does nothing.
                val arg = value as Pair<String, Any?>
                val paymentResponse = arg.second as? MakePaymentResponse
                if (paymentResponse != null) {
                    if (fragment.isAdded) fragment.activity?.let { activity ->
                        if (!activity.isFinishing and !activity.isDestroyed) {
                            val paymentRequest = PaymentRequest(
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                PaymentsSdk.globalServiceType,
                                PaymentsSdk.globalCountryId,
                                null,
                                arg.first,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                            )

                            // The resolver chooses the screen to open from both the response and
                            // the request built above.
                            val flowIntent = FlowIntentResolver(
                                activity,
                                paymentResponse,
                                paymentRequest
                            ).resolveFlowIntent()
                            // Code 11 separates this launch from the code-10 card flow. Because
                            // the launch is made on the activity, its result reaches the fragment
                            // only through the activity's forwarding in onActivityResult.
                            activity.startActivityForResult(
                                flowIntent,
                                11
                            )
                        }
                    }
                }
            }
            else -> {
                val data = value as AlertData
                val activity = fragment.activity
                if (fragment.isAdded) {
                    activity?.let {
                        if (!activity.isFinishing and !activity.isDestroyed) {
                            // Shown only while the fragment is added and the activity is alive.
                            // Its actions go to ButtonClickHandler, which is bound to this
                            // activity and fragment.
                            DialogUtils.showAlertDialog(
                                data, activity, ButtonClickHandler(
                                    activity, fragment
                                )
                            )
                        }
                    }
                }

            }
        }
    }

}
